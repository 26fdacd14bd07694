package app.reflect

/**
 * Equality and hash use only jClass; moduleName is not kept.
 */
class ClassReference(override val jClass: Class<*>, moduleName: String) : ClassContainer {
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
