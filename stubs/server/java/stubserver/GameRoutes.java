// Placeholder for the contest/games routes (helper B writes the real file).
package stubserver;

class GameRoutes {
    static void register(StubServer s) {}
}
