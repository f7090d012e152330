/*
 * Connects RepositoryStickers to the UI: each fetch method launches a coroutine in viewModelScope
 * that collects a repository flow and writes every emitted NetworkResultStickers into its own
 * LiveData, which observers read through the matching public property; collection ends when the
 * ViewModel is cleared.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.stickerResponse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import repository.RepositoryStickers

class MainViewModelStickers(
    private val repository: RepositoryStickers
) : ViewModel() {


    private val stickersLiveData = MutableLiveData<NetworkResultStickers<StickersResponse>>()

    val stickers : MutableLiveData<NetworkResultStickers<StickersResponse>> = stickersLiveData


    private val frameStickersLiveData = MutableLiveData<NetworkResultStickers<FrameStickersResponse>>()

    val frameStickers : MutableLiveData<NetworkResultStickers<FrameStickersResponse>> = frameStickersLiveData



    /**
     * Setting value directly works because viewModelScope runs on the main thread; every call
     * starts another collector writing into stickersLiveData.
     */
    fun fetchApiResponse(){
        viewModelScope.launch {
            repository.getModel().collect{
                stickersLiveData.value = it

            }
        }
    }

    fun fetchFrameApiResponse(){
        viewModelScope.launch {
            repository.getFrameModel().collect{
                frameStickersLiveData.value = it

            }
        }
    }
}
