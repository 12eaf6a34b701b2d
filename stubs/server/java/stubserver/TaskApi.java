package stubserver;

class TaskApi {
    static void register(StubServer server) {
    }
}
