package renlaria.dame;

import java.rmi.RMISecurityManager;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

//
// Server class
//
// This class registers the manager object on the registry.
//

class Server {
    public static void main(String[] args) {
        // RMI loads remote classes only once a security manager is installed, so this comes before
        // any registry work.
        System.setSecurityManager(new RMISecurityManager());
        try {

            Registry serverRegistry = LocateRegistry.getRegistry();
            try {
                // getRegistry() contacts nothing; list() finds out whether a registry answers.
                serverRegistry.list();
            } catch (java.rmi.ConnectException ce) {
                serverRegistry = null;
            }
            if (serverRegistry == null) {
                serverRegistry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
            }


            // The following rebind replaces any object already bound under the same name, so a
            // restarted server does not fail on an old binding.
            DameManagerImpl impl =
                    new DameManagerImpl();

// Register the manager instance named
// "com.Renlaria.NicandsDameInternetManager"
            
            serverRegistry.rebind("com.Renlaria.NicandsDameInternetManager", impl);

        } catch (Exception ex) {
            // Any failure in lookup, creation or binding ends the process with status 1.
            System.err.println(ex.getMessage());
// Exit immediately
            System.exit(1);
        }
    }
}
