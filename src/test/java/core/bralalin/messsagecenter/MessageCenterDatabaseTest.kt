/*
 * Saves push notifications into MessageCenterDatabase and reads them back by guest account id,
 * starting each test from an emptied database. An account's list and unread count leave out other
 * accounts' messages and expired ones. Marking read and deleting lower the count. Saving a
 * notification already stored adds nothing and returns the stored row's id.
 */
package core.bralalin.messsagecenter

import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.networking.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The message center's inbox: unread count, reading, deleting, expiry and the account's messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class MessageCenterDatabaseTest {
    /**
     * The id is spliced into the timestamp as its day digit and into the push id, so only ids 1 to
     * 9 form a valid timestamp. Each message starts unread.
     */
    private fun message(id: Long, title: String, guestId: String?, expires: String? = null) =
        PushNotificationDBO(id, title, "2030-01-0$id 09:00:00", false, null, guestId, emptyMap(), expires, "push-$id", null)

    @Before
    fun emptyInbox() = MessageCenterDatabase.clearAll()

    @Test
    fun readingAndDeletingChangeTheInboxAndExpiredMessagesGo() {
        MessageCenterDatabase.findOrSaveMessage(message(1, "Weekly ad", "880001"))
        MessageCenterDatabase.findOrSaveMessage(message(2, "Your order is ready", "880001"))
        MessageCenterDatabase.findOrSaveMessage(message(3, "Old sale", null, expires = "2001-01-01 00:00:00"))
        MessageCenterDatabase.findOrSaveMessage(message(4, "Someone else's order", "990009"))

        // The later message comes first. The expired message and the other account's message are
        // both left out.
        assertEquals(listOf("Your order is ready", "Weekly ad"), MessageCenterDatabase.getMessages("880001").map { it.title })
        assertEquals(2, MessageCenterDatabase.getUnreadCount("880001"))

        MessageCenterDatabase.markRead(requireNotNull(MessageCenterDatabase.getMessage("880001", 2)))
        assertEquals(1, MessageCenterDatabase.getUnreadCount("880001"))

        MessageCenterDatabase.deleteMessage(requireNotNull(MessageCenterDatabase.getMessage("880001", 1)))
        assertNull(MessageCenterDatabase.getMessage("880001", 1))
        assertEquals(0, MessageCenterDatabase.getUnreadCount("880001"))
    }

    @Test
    fun theSameNotificationIsKeptOnce() {
        // findOrSaveMessage returns the stored row's id. A copy with a new row id keeps the same
        // push id, so it matches the saved message and 5 comes back with nothing added.
        assertEquals(5L, MessageCenterDatabase.findOrSaveMessage(message(5, "Flash sale", null)))
        assertEquals(5L, MessageCenterDatabase.findOrSaveMessage(message(5, "Flash sale", null).copy(id = 6)))
        // Messages saved with a null guest id are read back under an empty account id.
        assertEquals(1, MessageCenterDatabase.getMessages("").size)
    }
}
