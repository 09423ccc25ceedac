package hubstub;

import com.network.tcp.TcpConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the LED hub (the "master controller"), for tests and the start command: not the
 * device rebuilt, just enough of it for the app's code to run on this machine. It answers UDP
 * discovery and the AT commands on an ephemeral 127.0.0.1 port, and on 127.0.0.1:TcpConnection.PORT
 * the framed requests the app sends (PacketBuilder in, 55 AA LEN CMD DATA CHK out, one write per
 * reply), from the state below, which whoever starts it sets and reads.
 */
public final class HubStub {

    public final List<Slave> slaves = new CopyOnWriteArrayList<>();
    public volatile Calendar clock = Calendar.getInstance();
    /** Seconds since the hub started, reported as months (of 30 days), days, h, min, s. */
    public volatile long uptime = 0;
    /** The access point's SSID as the module holds it (the app writes "ShadowHub" + name). */
    public volatile String ssid = "ShadowHub";
    /** The access point's WPA2 key; empty means an open network. */
    public volatile String password = "";
    public volatile boolean ethernet = true;
    public volatile int restarts = 0;
    public String mac = "ACCF23000001";

    private DatagramSocket udp;
    private ServerSocket tcp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public static final class Slave {
        public int address;
        public int type;
        public int version;
        public volatile boolean on = true;
        public volatile int brightness = 255;
        public volatile int red = 255;
        public volatile int green = 255;
        public volatile int blue = 255;
        public volatile int mode;
        public volatile int speed;
        public volatile int level = 255;
        /** Five 14-byte timers as the C6 write sends them; unused slots start with 0F. */
        public final byte[] timers = new byte[5 * 14];
        public volatile byte[] customColors;
        public final List<byte[]> commands = new CopyOnWriteArrayList<>();

        Slave(int address, int type, int version) {
            this.address = address;
            this.type = type;
            this.version = version;
            for (int i = 0; i < 5; i++) {
                timers[i * 14] = 0x0F;
            }
        }
    }

    public Slave addSlave(int address, int type, int version) {
        Slave slave = new Slave(address, type, version);
        slaves.add(slave);
        return slave;
    }

    public void start() throws IOException {
        running = true;
        udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // Another process's stand-in may hold the port for a while: wait for it.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            // a socket whose bind failed cannot bind again
            tcp = new ServerSocket();
            tcp.setReuseAddress(true);
            try {
                tcp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), TcpConnection.PORT));
                break;
            } catch (BindException e) {
                tcp.close();
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        daemon(this::serveUdp);
        daemon(this::acceptClients);
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
        } catch (IOException e) {
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    private static void daemon(Runnable job) {
        Thread thread = new Thread(job, "HubStub");
        thread.setDaemon(true);
        thread.start();
    }

    // ---- UDP: discovery and AT commands ----

    private void serveUdp() {
        byte[] buffer = new byte[2048];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String reply = answerUdp(new String(packet.getData(), 0, packet.getLength()).trim());
                if (reply != null) {
                    byte[] data = reply.getBytes();
                    udp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
            }
        }
    }

    String answerUdp(String text) {
        if (text.equals("HF-A11ASSISTHREAD")) {
            return udp.getLocalAddress().getHostAddress() + "," + mac + ",HF-A11-ZB-STUB";
        }
        if (text.equals("AT+WAP")) {
            return "+ok=11BGN," + ssid + ",Auto";
        }
        if (text.equals("AT+WAKEY")) {
            return password.isEmpty() ? "+ok=OPEN,NONE" : "+ok=WPA2PSK,AES," + password;
        }
        if (text.equals("AT+FEPHY")) {
            return ethernet ? "+ok=on" : "+ok=off";
        }
        if (text.startsWith("AT+WAP=")) {
            String[] fields = text.substring(7).split(",");
            if (fields.length < 2) {
                return "+ERR=-4";
            }
            ssid = fields[1];
            return "+ok";
        }
        if (text.startsWith("AT+WAKEY=")) {
            String[] fields = text.substring(9).split(",");
            password = fields[0].equals("OPEN") || fields.length < 3 ? "" : fields[2];
            return "+ok";
        }
        if (text.startsWith("AT+FEPHY=")) {
            ethernet = text.substring(9).equals("on");
            return "+ok";
        }
        if (text.equals("AT+RELD")) {
            restarts++;
            return "+ok=rebooting";
        }
        if (text.equals("AT+Z")) {
            restarts++;
        }
        // "+ok" after the handshake and AT+Q get no answer.
        return null;
    }

    // ---- TCP: framed requests ----

    private void acceptClients() {
        while (running) {
            try {
                Socket client = tcp.accept();
                clients.add(client);
                daemon(() -> serveClient(client));
            } catch (IOException e) {
            }
        }
    }

    private void serveClient(Socket client) {
        byte[] pending = new byte[0];
        byte[] buffer = new byte[2048];
        try {
            InputStream input = client.getInputStream();
            OutputStream output = client.getOutputStream();
            int size;
            while ((size = input.read(buffer)) > 0) {
                byte[] joined = new byte[pending.length + size];
                System.arraycopy(pending, 0, joined, 0, pending.length);
                System.arraycopy(buffer, 0, joined, pending.length, size);
                int start = 0;
                // Frame: H LEN N ADDR[2N] 55 AA CMD SUB PAYLOAD CHK, LEN counting the bytes after it.
                while (joined.length - start >= 2) {
                    int total = (joined[start + 1] & 0xFF) + 2;
                    if (joined.length - start < total) {
                        break;
                    }
                    byte[] frame = new byte[total];
                    System.arraycopy(joined, start, frame, 0, total);
                    start += total;
                    byte[] reply = handleFrame(frame);
                    if (reply != null) {
                        output.write(reply);
                        output.flush();
                    }
                }
                pending = new byte[joined.length - start];
                System.arraycopy(joined, start, pending, 0, pending.length);
            }
        } catch (IOException e) {
        } finally {
            clients.remove(client);
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    private static byte[] reply(int cmd, int... data) {
        byte[] out = new byte[data.length + 5];
        out[0] = 0x55;
        out[1] = (byte) 0xAA;
        out[2] = (byte) (data.length + 2);
        out[3] = (byte) cmd;
        int sum = (data.length + 2) + cmd;
        for (int i = 0; i < data.length; i++) {
            out[4 + i] = (byte) data[i];
            sum += data[i] & 0xFF;
        }
        out[out.length - 1] = (byte) sum;
        return out;
    }

    private static boolean checksumOk(byte[] frame, int cmdIndex) {
        int sum = 0;
        for (int i = cmdIndex; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) sum == frame[frame.length - 1];
    }

    /** Applies one request to the state and returns its reply, or null for none. */
    synchronized byte[] handleFrame(byte[] frame) {
        int n = frame.length > 2 ? frame[2] & 0xFF : 0;
        int cmdIndex = 3 + 2 * n + 2;
        if (frame.length < cmdIndex + 3 || frame[cmdIndex - 2] != 0x55 || frame[cmdIndex - 1] != (byte) 0xAA
                || !checksumOk(frame, cmdIndex)) {
            return null;
        }
        int cmd = frame[cmdIndex] & 0xFF;
        int[] payload = new int[frame.length - cmdIndex - 3];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = frame[cmdIndex + 2 + i] & 0xFF;
        }

        List<Slave> targets = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int address = ((frame[3 + 2 * i] & 0xFF) << 8) | (frame[4 + 2 * i] & 0xFF);
            for (Slave slave : slaves) {
                if (slave.address == address) {
                    slave.commands.add(frame);
                    targets.add(slave);
                }
            }
        }

        switch (cmd) {
            case 0xB1: { // clock
                Calendar time = clock;
                int weekDay = time.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : time.get(Calendar.DAY_OF_WEEK) - 1;
                return reply(0xB1, 0, 0, 0, time.get(Calendar.YEAR) - 2000, time.get(Calendar.MONTH) + 1,
                        time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                        time.get(Calendar.SECOND), 0, weekDay);
            }
            case 0xA2: { // set the clock; no reply
                Calendar time = Calendar.getInstance();
                time.set(2000 + payload[0], payload[1] - 1, payload[2], payload[3], payload[4], payload[5]);
                time.set(Calendar.MILLISECOND, 0);
                clock = time;
                return null;
            }
            case 0xB3: { // slave list
                int[] data = new int[2 + 2 * slaves.size()];
                data[1] = slaves.size();
                for (int i = 0; i < slaves.size(); i++) {
                    data[2 + 2 * i] = slaves.get(i).address >> 8;
                    data[3 + 2 * i] = slaves.get(i).address;
                }
                return reply(0xB3, data);
            }
            case 0xB2: { // status: uptime
                long seconds = uptime;
                return reply(0xB2, 0, (int) (seconds / 2592000), (int) (seconds / 86400 % 30), (int) (seconds / 3600 % 24),
                        (int) (seconds / 60 % 60), (int) (seconds % 60));
            }
            case 0xA1: // connection test: the app checks only 55 AA . A1 . . . 56
                return new byte[]{0x55, (byte) 0xAA, 0x05, (byte) 0xA1, 0x00, 0x00, 0x00, 0x56};
            case 0xC2: // acknowledgement; the app waits for no reply
                return null;
        }

        if (targets.isEmpty()) {
            return null;
        }
        Slave target = targets.get(0);
        switch (cmd) {
            case 0xB4: // state
                return reply(0xB4, target.type, target.on ? 0xF0 : 0x0F, target.version, target.brightness, target.red, target.green, target.blue,
                        target.level, target.speed, 0, 0);
            case 0xB5: { // timers
                int[] data = new int[72];
                for (int i = 0; i < 70; i++) {
                    data[1 + i] = target.timers[i] & 0xFF;
                }
                return reply(0xB5, data);
            }
        }
        for (Slave slave : targets) {
            switch (cmd) {
                case 0xC3: // power
                    slave.on = payload.length > 0 && payload[0] == 0xF0;
                    break;
                case 0xC1: // colour r g b 00 F0; a one-byte payload is a level
                case 0xC5: // colour (music, microphone)
                case 0xC8:
                    if (payload.length == 1) {
                        slave.level = payload[0];
                    } else if (payload.length >= 3) {
                        slave.red = payload[0];
                        slave.green = payload[1];
                        slave.blue = payload[2];
                    }
                    break;
                case 0xC4: // built-in effect: mode, speed
                    slave.mode = payload[0];
                    slave.speed = payload[1];
                    break;
                case 0xC6: // five timers
                    for (int i = 0; i < 70 && i < payload.length; i++) {
                        slave.timers[i] = (byte) payload[i];
                    }
                    break;
                case 0xC7: { // custom mode colours
                    byte[] colors = new byte[payload.length];
                    for (int i = 0; i < payload.length; i++) {
                        colors[i] = (byte) payload[i];
                    }
                    slave.customColors = colors;
                    break;
                }
                default:
                    return null;
            }
        }
        return reply(cmd, 0, 0, 0);
    }
}
