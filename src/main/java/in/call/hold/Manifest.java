/*
 * Holds the app's C2D_MESSAGE permission name as one string constant.
 */
package in.call.hold;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "in.call.hold.permission.C2D_MESSAGE";
    }
}
