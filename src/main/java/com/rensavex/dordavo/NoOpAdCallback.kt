/*
 * Supplies an AdDismissListener whose onAdComplete does nothing.
 */
package com.rensavex.dordavo

class NoOpAdCallback : App.AdDismissListener {
    override fun onAdComplete() {
    }
}
