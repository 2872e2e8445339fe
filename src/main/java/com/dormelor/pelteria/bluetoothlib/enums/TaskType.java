/*
 * Enumerates thirteen operation kinds, such as onboarding, sync, factory reset, firmware steps,
 * health, reboot and device info.
 */
package com.dormelor.pelteria.bluetoothlib.enums;

public enum TaskType {
    ONBOARDINGBT,
    ONBOARDINGCLOUD,
    SYNCBT,
    FACTORYRESET,
    SYNCCLOUD,
    FOTABT,
    UPDATETIME,
    CHECKING_UPDATE,
    FIRMWARE_DOWNLOAD,
    FIRMWARE_UPGRADE,
    DEVICE_HEALTH,
    REBOOT,
    DEVICE_INFO;
}
