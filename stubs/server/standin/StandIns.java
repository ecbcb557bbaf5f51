// Stand-ins for the app's backend server and its Aliyun OSS object storage (neither can be had):
// starts both on fixed loopback ports, prints their URLs and waits until killed.
//   java -cp <classes>:<gson.jar> standin.StandIns [backendPort=8080] [storagePort=8081] [storageDir]
// Point the app at them with -Ddudu.api.url=<backend url> -Ddudu.oss.endpoint=<storage url>.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

public final class StandIns {
    private StandIns() { }

    public static void main(String[] args) throws Exception {
        int backendPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int storagePort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        Path dir = args.length > 2 ? Path.of(args[2]) : Files.createTempDirectory("oss-standin");
        BackendServer backend = BackendServer.start(backendPort);
        StorageServer storage = StorageServer.start(storagePort, dir);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            backend.stop();
            storage.stop();
        }));
        System.out.println("Backend stand-in: " + backend.url() + "   (-Ddudu.api.url=" + backend.url() + ")");
        System.out.println("Storage stand-in: " + storage.url() + "   (-Ddudu.oss.endpoint=" + storage.url() + ", objects in " + storage.dir() + ")");
        System.out.flush();
        Thread.currentThread().join();
    }
}
