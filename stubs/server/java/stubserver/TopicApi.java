package stubserver;

class TopicApi {
    static void register(StubServer server) {
    }
}
