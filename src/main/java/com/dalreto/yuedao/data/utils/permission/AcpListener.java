package com.dalreto.yuedao.data.utils.permission;

import java.util.List;

/**
 * Outcome of one Acp request.
 */
public interface AcpListener {
    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * The permissions the user refused; the others were granted.
     */
    void onDenied(List<String> permissions);
}
