package stubserver;

class SourcesApi {
    static void register(StubServer server) {
    }
}
