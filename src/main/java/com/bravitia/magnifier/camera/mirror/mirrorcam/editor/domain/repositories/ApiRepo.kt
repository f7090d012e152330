/*
 * Calls the remote pro-feature API on the IO dispatcher and wraps the outcome in a Resource, so
 * callers get the data or an error message instead of a thrown exception.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.repositories

import android.app.Application
import profeature.ProFeatureApi
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.Resource

class ApiRepo(application: Application, private val serverApi: ProFeatureApi) {


    suspend fun getProFeature(): Resource<ProFeature> =
        withContext(Dispatchers.IO) {
            try {
                Resource.Success(serverApi.getProFeature(), null)
            } catch (e: Exception) {
                // If the exception has no message, fixed text is used so the error still carries
                // one.
                Resource.Error(null, e.message ?: "An unknown error occurred.")
            }
        }

}
