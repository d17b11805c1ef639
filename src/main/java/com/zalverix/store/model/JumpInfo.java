package com.zalverix.store.model;

import java.util.Map;

/**
 * Screen to open after login, with the string extras to hand it.
 */
public class JumpInfo {
    private final Class<?> jumpClass;
    private final Map<String, String> extraMap;

    public JumpInfo(Class<?> jumpClass, Map<String, String> extraMap) {
        this.jumpClass = jumpClass;
        this.extraMap = extraMap;
    }

    public Class<?> getJumpClass() {
        return jumpClass;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }
}
