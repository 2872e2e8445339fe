// Stand-in for chiplib's TCP relay ("Babelfish"): accepts the phone's packet stream on 127.0.0.1
// and keeps each packet it receives, as the hex text the phone encoded before sending the bytes.
package relay;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * A packet is "(" (0x28), the device id's length and its bytes, the data length (two bytes, counted
 * in hex digits), the data, a two-byte checksum and ")" (0x29). Anything else ends the connection.
 */
public final class Relay {

    private final ServerSocket server;
    private final List<String> packets = new ArrayList<>();

    private Relay(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "relay-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on 127.0.0.1 at that port (0: any free port). */
    public static Relay start(int port) throws IOException {
        return new Relay(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The packets received so far, in order, as lower-case hex. */
    public synchronized List<String> packets() {
        return new ArrayList<>(packets);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket phone = server.accept();
                Thread reader = new Thread(() -> read(phone), "relay-read");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    private void read(Socket phone) {
        try (Socket socket = phone; DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                int start = in.read();
                if (start != 0x28) {
                    return;
                }
                StringBuilder hex = new StringBuilder("28");
                int idLength = in.readUnsignedByte();
                hex.append(String.format("%02x", idLength));
                copy(in, idLength, hex);
                int dataDigits = in.readUnsignedShort();
                hex.append(String.format("%04x", dataDigits));
                copy(in, dataDigits / 2 + 2, hex);
                if (in.readUnsignedByte() != 0x29) {
                    return;
                }
                synchronized (this) {
                    packets.add(hex.append("29").toString());
                }
            }
        } catch (EOFException | SocketException e) {
            // the phone closed the connection
        } catch (IOException e) {
            // a broken connection ends this reader only
        }
    }

    private static void copy(InputStream in, int count, StringBuilder hex) throws IOException {
        for (int i = 0; i < count; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            hex.append(String.format("%02x", b));
        }
    }
}
