package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import repository.RepositoryStickers

class MainViewModelStickers(
    private val repository: RepositoryStickers
) : ViewModel() {


    private val stickersLiveData = v_2<NetworkResultStickers<StickersResponse>>()

    val stickers : v_2<NetworkResultStickers<StickersResponse>> = stickersLiveData


    private val frameStickersLiveData = v_2<NetworkResultStickers<FrameStickersResponse>>()

    val frameStickers : v_2<NetworkResultStickers<FrameStickersResponse>> = frameStickersLiveData



    /**
     * Every call launches another collector in viewModelScope, cancelled when the ViewModel is
     * cleared; repeated calls collect in parallel, all feeding stickersLiveData.
     */
    fun fetchApiResponse(){
        viewModelScope.launch {
            repository.getModel().collect{
                stickersLiveData.i(it)

            }
        }
    }

    /**
     * Same pattern, feeding frameStickersLiveData.
     */
    fun fetchFrameApiResponse(){
        viewModelScope.launch {
            repository.getFrameModel().collect{
                frameStickersLiveData.i(it)

            }
        }
    }
}
