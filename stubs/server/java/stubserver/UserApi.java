package stubserver;

class UserApi {
    static void register(StubServer server) {
    }
}
