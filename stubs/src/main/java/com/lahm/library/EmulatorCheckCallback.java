// Stand-in for EasyProtector (com.lahm.library), written for this project from how its code calls the library.
package com.lahm.library;

/**
 * Told what gave an emulator away, when {@link EasyProtectorLib#checkIsRunningInEmulator} finds one.
 */
public interface EmulatorCheckCallback {

    void findEmulator(String emulatorInfo);
}
