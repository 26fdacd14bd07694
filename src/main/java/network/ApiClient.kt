/*
 * Builds a Retrofit client for two JSON endpoints, and Gson parses each answer into its model
 * type. Each call to create builds a new Retrofit instance.
 */
package network

import android.os.Handler
import android.os.Looper
import com.rensavex.dordavo.model2.MagicalWallpapers
import com.rensavex.dordavo.models.Wallpapers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The wallpaper server's API. */
interface ApiClient {
    /**
     * Both paths resolve relative to the base URL, so that URL must end in a slash or Retrofit's
     * builder rejects it.
     */
    @GET("wallpapers.json")
    fun apiCall(): Call<Wallpapers?>

    @GET("magical.json")
    fun magicalCall(): Call<MagicalWallpapers?>

    /**
     * The URL passed in is used only when the system property is unset, which lets tests redirect
     * every request without touching callers.
     */
    object Provider {
        /** The "wallpaper.server" system property, where set, points the app at another server. */
        fun create(url: String): ApiClient = Retrofit.Builder()
            .baseUrl(System.getProperty("wallpaper.server") ?: url)
            .addConverterFactory(GsonConverterFactory.create())
            // answers come to the main thread, where the screens take them
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiClient::class.java)
    }
}
