/*
 * Receive loop for UdpServer. It blocks on the server socket, copies each datagram out of the
 * shared 2048-byte buffer and passes non-empty ones to the listener on this thread, until stop
 * sets stopped.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import java.io.IOException;
import java.net.DatagramPacket;

final class UdpReceiveThread extends Thread {
    final UdpServer server;

    UdpReceiveThread(UdpServer udpServer) {
        this.server = udpServer;
    }

    @Override
    public final void run() {
        while (!server.stopped) {
            try {
                // Packet to receive data
                DatagramPacket packet = new DatagramPacket(server.buffer, 2048);
                server.socket.receive(packet);
                // The copy is needed because the next receive overwrites server.buffer; the
                // listener keeps its own array.
                byte[] data = new byte[packet.getLength()];
                byte[] temp = packet.getData();
                for (int i = 0; i < packet.getLength(); i++) {
                    data[i] = temp[i];
                }
                if (data.length > 0 && server.listener != null) {
                    server.listener.onReceive(data);
                }
            } catch (IOException e) {
            }
        }
    }
}
