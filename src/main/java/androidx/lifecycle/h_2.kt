/*
 * Declares an abstract class with no members of its own beyond implementing TaskScope.
 */
package androidx.lifecycle

import coroutines.TaskScope

abstract class h_2 : TaskScope
