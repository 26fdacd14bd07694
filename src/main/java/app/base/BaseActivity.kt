/*
 * Declares an open, empty subclass of jk that adds no members.
 */
package app.base

import d7.jk

open class BaseActivity : jk() {

}
