/*
 * One-shot TCP link: run blocks its thread for the whole connection, passes each received chunk to
 * the callback and ends with tcp_disconnect; an instance serves a single connection because run
 * shuts the writer down.
 */
package com.se7.android.push;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push service's TCP link. run() connects, reports it to the callback and then reads until the
 * link closes; write() queues the bytes to a writer thread, so it may be called from any thread.
 */
public class TCPSocketConnect implements Runnable {

    /**
     * Applies only to connect; no read timeout is set, so reads block until data arrives or the
     * link closes.
     */
    private static final int TIME_OUT = 10 * 1000;

    public boolean isConnect = false;

    private final TCPSocketCallback callback;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private String host;
    private int port;
    private Socket socket;
    private OutputStream output;

    public TCPSocketConnect(TCPSocketCallback callback) {
        this.callback = callback;
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            socket = new Socket();
            // setAddress must be called before run; a connect failure or timeout jumps to the
            // cleanup below.
            socket.connect(new InetSocketAddress(host, port), TIME_OUT);
            output = socket.getOutputStream();
            InputStream input = socket.getInputStream();
            // Set only after output is assigned, so write never queues against a null stream.
            isConnect = true;
            callback.tcp_connected();
            callback.tcp_writeable();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                // Copies exactly n bytes, so the callback owns its array while buffer is reused
                // for the next read.
                callback.tcp_receive(Arrays.copyOf(buffer, n));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared before the socket closes so write stops queuing; tasks already queued still run
        // and fail on the closed stream.
        isConnect = false;
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        writer.shutdown();
        callback.tcp_disconnect();
    }

    public void write(final byte[] data) {
        if (!isConnect) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    output.write(data);
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
