package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.Common.AppPreferences;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public final class UdpServer {
    DataListener listener;

    byte[] buffer = new byte[2048];
    DatagramSocket socket = null;
    boolean stopped = false;
    Thread receiveThread;

    public final void start() throws SocketException {
        if (socket == null || socket.isClosed()) {
            // The same port 48899 is used both to listen and as the destination in sendBytes, so
            // replies come back to this socket. The socket is kept across start calls if already
            // open, and opened again after stop. A hub port in the settings means the hub answers
            // to the sender's port, so any free port is taken then.
            socket = new DatagramSocket(AppPreferences.getInstance().getHubPort() == 0 ? 48899 : 0);
        }
        stopped = false;
        receiveThread = new UdpReceiveThread(this);
        receiveThread.start();
        receiveThread.setName("UDPServer");
    }

    public final void setListener(DataListener listener) {
        this.listener = listener;
    }

    public final void send(String message, String host) throws IOException {
        sendBytes(message.getBytes(), host);
    }

    public final void sendBytes(byte[] bytes, String host) throws IOException {
        // Requires start to have opened the socket first. The host name is resolved on the calling
        // thread. A hub port in the settings replaces 48899.
        int port = AppPreferences.getInstance().getHubPort();
        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), port == 0 ? 48899 : port);
        socket.send(packet);
    }

    public final void stop() throws InterruptedException {
        stopped = true;

        // Closing the socket unblocks receive in the worker thread, which then sees stopped and
        // exits.
        socket.close();

        // Waits at most 500 ms, then interrupts a thread that is still alive.
        receiveThread.join(500);
        if (receiveThread.isAlive()) {
            receiveThread.interrupt();
        }
    }
}
