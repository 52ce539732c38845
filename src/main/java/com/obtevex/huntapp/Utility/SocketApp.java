package com.obtevex.huntapp.Utility;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/** The book-cricket socket; its URL comes from the system property "huntapp.socket_url". */
public class SocketApp {
    private final Socket mSocket;

    public SocketApp() {
        try {
            mSocket = IO.socket(System.getProperty("huntapp.socket_url", "http://localhost:8081"));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
