/*
 * Supplies the ProFeature through one suspending call, so callers must await it from a coroutine.
 */
package profeature

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.domain.model.pro_feature.ProFeature

interface ProFeatureApi {
    suspend fun getProFeature(): ProFeature
}
