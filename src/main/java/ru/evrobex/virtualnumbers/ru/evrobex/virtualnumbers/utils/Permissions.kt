/*
 * Helpers that check whether runtime permissions are granted and ask the system for those still
 * missing through ActivityCompat.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

fun CheckPermission(permission: String, context: Context): Boolean {
    return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
}

fun askPermission(activity: Activity, permissionRequestCode: Int, permissions: Array<String>) {
    ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode)
}

/**
 * Requests only the permissions not yet granted and returns true at once when none are missing.
 */
fun processPermissions(activity: Activity, permissionRequestCode: Int, permissions: Array<String>): Boolean {
    val needAskArray = ArrayList<String>()
    for (permission in permissions) {
        if (!CheckPermission(permission, activity)) {
            needAskArray.add(permission)
        }
    }

    if (needAskArray.size > 0) {
        // The request is asynchronous: the user's answer arrives later through the activity's
        // permission-result callback, tagged with permissionRequestCode.
        askPermission(activity, permissionRequestCode, needAskArray.toTypedArray())

        var result = false
        for (p in permissions) {
            result = result and CheckPermission(p, activity)
        }
        return result
    }
    return true
}
