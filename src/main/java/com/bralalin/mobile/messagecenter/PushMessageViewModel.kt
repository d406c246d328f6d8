/*
 * Fetches dynamic content for a push message and personalizes it for display. pushMessage must be
 * set before content is first read, because the lazy request captures its contentId at that
 * moment. Null results stay null.
 */
package com.bralalin.mobile.messagecenter

import androidx.lifecycle.map
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.content.model.ContentBody
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.search.ContentService

class PushMessageViewModel : MelveRixViewModel() {
    lateinit var pushMessage: PushNotificationDBO
    val content by lazy {
        RequestedLiveData(ContentService.GetDynamicContent(pushMessage.contentId), this).map {
            it?.let { pushMessage.personalizeContent(ContentBody.generateContent(it, isPreview = false)) }
        }
    }
}
