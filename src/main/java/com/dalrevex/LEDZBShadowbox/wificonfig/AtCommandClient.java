/*
 * Sends text commands over UDP to one remote address and blocks for the reply. open creates and
 * starts the UdpServer and must come first; sendCommandWithTimeout installs AtCommandReceiver as
 * the listener, sends, and waits on responseLock until the receiver stores a reply or time runs
 * out, while send fires without waiting.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import com.dalrevex.LEDZBShadowbox.COMM.DataListener;
import com.dalrevex.LEDZBShadowbox.COMM.UdpServer;

import java.io.IOException;
import java.net.SocketException;

public final class AtCommandClient {
    /**
     * Static, so only one request at a time runs across every client in the process.
     */
    static Object requestLock = new Object();
    UdpServer udp;
    DataListener receiver;
    String response;
    Object responseLock;
    String remoteAddress;

    public AtCommandClient(String ip) {
        this.responseLock = new Object();
        this.receiver = new AtCommandReceiver(this);
        this.remoteAddress = ip;
    }

    public final String sendCommand(String cmd) {
        return this.sendCommandWithTimeout(cmd, 6000);
    }

    /**
     * Clearing response before sending drops any stray earlier reply; a missing reply throws an
     * Exception naming the command, rethrown unchecked, and a timeout of 0 waits without limit as
     * Object.wait does.
     */
    public final String sendCommandWithTimeout(String command, int timeoutMs) {
        try {
            synchronized (requestLock) {
                this.udp.setListener(this.receiver);
                this.response = null;
                byte[] data = command.getBytes();
                synchronized (this.responseLock) {
                    // Sent while holding the lock, so the receiver cannot store and notify a reply
                    // before wait starts.
                    this.udp.sendBytes(data, this.remoteAddress);
                    this.responseLock.wait(timeoutMs);
                }

                if (this.response == null) {
                    throw new Exception(new StringBuilder("request time out:").append(command).append("!").toString());
                }

                String result = this.response;
                this.response = null;
                return result;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns false if the socket cannot start; udp is assigned either way.
     */
    public final boolean open() {
        this.udp = new UdpServer();

        try {
            udp.start();
            return true;
        } catch (SocketException e) {
            return false;
        }
    }

    public final void send(String content) throws IOException {
        byte[] data = content.getBytes();
        this.udp.sendBytes(data, this.remoteAddress);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
