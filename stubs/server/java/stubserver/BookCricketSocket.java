// Placeholder for the book-cricket socket.io server (helper B writes the real file).
package stubserver;

public class BookCricketSocket {
    private final int port;
    public BookCricketSocket(StubServer s, int port) { this.port = port; }
    public int port() { return port; }
    public void stop() {}
}
