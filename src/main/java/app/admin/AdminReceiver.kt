/*
 * Declares a device admin receiver that inherits every callback from DeviceAdminReceiver.
 */
package app.admin

import android.app.admin.DeviceAdminReceiver

class AdminReceiver : DeviceAdminReceiver()
