// Stand-in for the client's play network handler: its connection prints each packet it sends.
package net.minecraft;

public class class_634 {
    private final Connection connection = new Connection();

    public Connection method_48296() {
        return connection;
    }

    public static class Connection {
        public void method_10743(class_7472 packet) {
            // Only prints; the game's connection sends the packet to the server.
            System.out.println("sent: " + packet.command());
        }
    }
}
