/*
 * Sends request packets over a TCP connection and blocks until RequestConnection stores the reply.
 * A static lock serializes connects and requests across all instances, so only one request is in
 * flight at a time. connect must have run before request or send.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.network.tcp.TcpConnection;

public final class TcpRequester {

    /**
     * Static, so requests to different hosts still wait for each other.
     */
    static Object requestLock = new Object();

    TcpConnection connection;
    boolean connected;

    String host;
    byte[] response;

    Object responseLock = new Object();

    public TcpRequester(String currentHost) {
        host = currentHost;
    }

    public final boolean connect() {
        synchronized (requestLock) {
            connection = new RequestConnection(this, host);
            connected = connection.connect();
            return connected;
        }
    }

    public final byte[] request(byte[] payload) {
        return requestWithTimeout(payload, 5000);
    }

    public final byte[] requestWithTimeout(byte[] payload, int timeout) {
        try {
            synchronized (requestLock) {

                synchronized (responseLock) {
                    // Clearing response before sending keeps an earlier reply from being taken as
                    // this one.
                    response = null;
                    connection.send(payload);
                    // Sending while holding responseLock means a quick reply cannot notify before
                    // this wait starts, because onReceive needs the same lock.
                    responseLock.wait(timeout);
                }

                if (response == null) {
                    // A timeout reaches the caller as a checked Exception that is not declared,
                    // rethrown through sneakyThrow.
                    throw new Exception("request time out:" + payload + "!");
                }

                byte[] resultCopy = response;
                // Clearing the field after reading leaves it empty for the next request.
                response = null;
                return resultCopy;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Locks this object rather than requestLock, so close can run while a request is waiting.
     */
    public final synchronized void close() {

        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public final void send(byte[] payload) {
        connection.send(payload);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
