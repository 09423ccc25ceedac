package com.network.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP link to the hub. connect() blocks until connected or failed, then a reader thread hands
 * every chunk it reads to onReceive. Status codes: 1 = connection lost, 2 = connect failed,
 * 3 = connected.
 */
public abstract class TcpConnection {

    /**
     * The hub's TCP port: the default server port of the HF-A11 Wi-Fi module whose discovery
     * string the app sends.
     */
    public static final int PORT = 8899;

    /**
     * Milliseconds, as Socket.connect takes them.
     */
    static final int CONNECT_TIMEOUT = 3000;

    private final String host;
    /**
     * A closed Socket cannot connect again, so reconnecting needs a new TcpConnection.
     */
    private final Socket socket = new Socket();
    private final Object writeLock = new Object();
    /**
     * write() is called on the UI thread, so the bytes are written on this executor's thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private OutputStream output;
    /**
     * volatile, so a close() on another thread is seen by connect and the reader.
     */
    private volatile boolean closed = false;

    public TcpConnection(String host) {
        this.host = host;
    }

    public abstract void onStatusChanged(int status);

    /**
     * The buffer is reused by the next read, so only the first size bytes are valid.
     */
    public abstract void onReceive(byte[] data, int size);

    public boolean connect() {
        try {
            // Blocks up to CONNECT_TIMEOUT; Android refuses network calls on the main thread, so
            // call connect elsewhere.
            socket.connect(new InetSocketAddress(host, PORT), CONNECT_TIMEOUT);
            // Set only once connected; until then send finds output null and its catch drops the
            // write.
            output = socket.getOutputStream();
        } catch (IOException e) {
            // A connect aborted by close() is not reported as a failure.
            if (!closed) {
                close();
                onStatusChanged(2);
            }
            return false;
        }

        // Reported before the reader starts, so it comes before any onReceive.
        onStatusChanged(3);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "TcpConnection");
        // Daemon, so the reader does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    final void readLoop() {
        // Each chunk is at most 2048 bytes, so one message can arrive in several calls.
        byte[] buffer = new byte[2048];
        try {
            InputStream input = socket.getInputStream();
            int size;
            // read gives -1 at end of stream and never 0 for a non-empty buffer, so the loop ends
            // only at end or on an error.
            while ((size = input.read(buffer)) > 0) {
                onReceive(buffer, size);
            }
        } catch (IOException e) {
        }

        // The end of a link closed here is not a lost connection.
        if (!closed) {
            // close() first sets closed, so a second failure cannot report status 1 again.
            close();
            onStatusChanged(1);
        }
    }

    /**
     * Writes on the calling thread; a failed write is dropped.
     */
    public void send(byte[] data) {
        // The lock keeps bytes from two callers from interleaving.
        synchronized (writeLock) {
            try {
                output.write(data);
                output.flush();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Queues the bytes for the writer thread and returns at once.
     */
    public void write(final byte[] data) {
        try {
            // One thread, so writes go out in the order queued.
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    send(data);
                }
            });
        } catch (Exception e) {
        }
    }

    public void close() {
        closed = true;
        // Queued writes still run but new ones are refused; write() drops the refusal in its
        // catch.
        writer.shutdown();
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
