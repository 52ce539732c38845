package com.obtevex.huntapp.Utility;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/** The book-cricket socket; its URL comes from the system property "huntapp.socket_url". */
public class SocketApp {
    private final Socket mSocket;

    public SocketApp() {
        try {
            // WebSocket only: each game event comes in a frame of its own, never batched with others
            // in a long-polling reply
            IO.Options options = new IO.Options();
            options.transports = new String[]{WebSocket.NAME};
            mSocket = IO.socket(System.getProperty("huntapp.socket_url", "http://localhost:8081"), options);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
