/*
 * A result wrapper in which Success takes data and Error requires a message.
 */
package util

sealed class Resource<T>(val data: T?, val message: String?) {
    class Success<T>(data: T, message: String?) : Resource<T>(data, message)
    class Error<T>(data: T?, message: String) : Resource<T>(data, message)
}
