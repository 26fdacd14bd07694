/*
 * Declares an open, empty subclass of f_2 that adds no members.
 */
package text

import d.f_2

open class TextBase : f_2() {

}
