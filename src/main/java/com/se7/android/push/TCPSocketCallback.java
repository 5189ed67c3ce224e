/*
 * Events a TCP connection reports to its owner: connected, disconnected, bytes received, ready to
 * write.
 */
package com.se7.android.push;

public interface TCPSocketCallback {
	public static final int TCP_DISCONNECTED = 0;
	public static final int TCP_CONNECTED = 1;
	public static final int TCP_DATA = 2;

	public void tcp_connected();

	public void tcp_disconnect();

	public void tcp_receive(byte[] data);

	public void tcp_writeable();
}
