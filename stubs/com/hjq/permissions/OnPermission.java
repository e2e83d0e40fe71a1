// Stand-in for XXPermissions (com.hjq.permissions), which is not served: what a permission request reports.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all tells which. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were refused; never is true when the system will not ask again. */
    void noPermission(List<String> denied, boolean never);
}
