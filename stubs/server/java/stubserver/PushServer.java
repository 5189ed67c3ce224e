/*
 * Stands in for the app's TCP push server (RemotePushService's m.push.app.example:42222): accepts
 * the app's link on 127.0.0.1, records the CRLF-terminated lines it sends (login, checkPush,
 * heartbeat) and sends the PushMessage lines its caller hands it. Test source, run in-process.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@code PushServer p = PushServer.start();} listens on 127.0.0.1 on a free port and sets the system
 * properties {@code se7.push.host} / {@code se7.push.port}; {@link #lines()} are the lines received
 * (without CRLF; a heartbeat is {@code " "}), {@link #send(String)} writes one line to every
 * connected client, {@link #stop()}.
 */
public class PushServer {

	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private final List<String> lines = new CopyOnWriteArrayList<String>();

	private PushServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	public static PushServer start() {
		try {
			final PushServer p = new PushServer();
			Thread t = new Thread(p::accept, "push-server");
			t.setDaemon(true);
			t.start();
			System.setProperty("se7.push.host", "127.0.0.1");
			System.setProperty("se7.push.port", String.valueOf(p.port()));
			return p;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return server.getLocalPort();
	}

	/** The lines received so far from all clients, in order. */
	public List<String> lines() {
		return new ArrayList<String>(lines);
	}

	/** How many clients are connected. */
	public int clients() {
		return clients.size();
	}

	/** Sends one line (a PushMessage JSON object) with CRLF to every connected client; returns how many got it. */
	public int send(String line) {
		int n = 0;
		byte[] out = (line + "\r\n").getBytes(StandardCharsets.UTF_8);
		for (Socket s : clients) {
			try {
				OutputStream os = s.getOutputStream();
				os.write(out);
				os.flush();
				n++;
			} catch (IOException e) {
				drop(s);
			}
		}
		return n;
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// closing anyway
		}
		for (Socket s : clients) {
			drop(s);
		}
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				clients.add(s);
				Thread t = new Thread(() -> read(s), "push-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void read(Socket s) {
		try {
			Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
			StringBuilder pending = new StringBuilder();
			char[] buf = new char[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				pending.append(buf, 0, n);
				int end;
				while ((end = pending.indexOf("\r\n")) >= 0) {
					lines.add(pending.substring(0, end));
					pending.delete(0, end + 2);
				}
			}
		} catch (IOException e) {
			// the link is gone
		}
		drop(s);
	}

	private void drop(Socket s) {
		clients.remove(s);
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
