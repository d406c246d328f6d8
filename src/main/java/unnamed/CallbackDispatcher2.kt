/*
 * CallbackDispatcher2 is one adapter that implements many unrelated callback interfaces from
 * AndroidX, Media3, Material, Play services tasks, OkHttp and the data transport runtime. Each
 * override casts target to the one type that its callback expects and forwards the event to it.
 * Only execute and onConfigureTab read kind to pick a branch, and every other override ignores it.
 * An instance therefore works only through the interface whose target type it was built with, and
 * any other call fails with a ClassCastException.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.ts.SeiReader
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.bralalin.mobile.ToolboxFragment
import com.bralalin.mobile.projectgallery.ProjectDetailsFragment
import com.bralalin.mobile.projectgallery.ProjectDetailsImagePager
import com.bralalin.mobile.search.features.SearchResultsImagePager
import com.bralalin.mobile.search.features.SelectFilterFragment
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsActivity
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * target and kind are fixed at construction, so each callback role needs its own instance.
 */
class CallbackDispatcher2(val target:Any, val kind:Int):ProgressiveMediaExtractor.Factory, TabLayoutMediator.TabConfigurationStrategy, ReorderingSeiMessageQueue.SeiConsumer,PopupMenu.OnMenuItemClickListener, ObserverHandle,CancellationSignal.OnCancelListener, Consumer<Any?>,OnSuccessListener<Any?>,
   OnFailureListener, StaticLayoutBuilderConfigurer, NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection<Any?>, EventListener.Factory,
   Continuation<Any?,Any?>, FragmentResultListener,OnCompleteListener<Any?>
{
   override fun a(){
      val entry=target as Function2<*, *, *>
      // The minus result is written back to SnapshotKt.h while holding the lock on SnapshotKt.c,
      // so other code that updates h under the same lock cannot interleave with this
      // read-modify-write.
      synchronized(SnapshotKt.c) { SnapshotKt.h = SnapshotKt.h - entry }
   }

   override fun accept(t:Any?){
      (target as ImmutableList.Builder<CuesWithTiming>).d(t as CuesWithTiming)
   }

   override fun b(item: MenuItem): Boolean {
      return ToolboxFragment.handleNavigationItem(target as ToolboxFragment, item)
   }

   override fun create(call: Call): EventListener {
      val b= Util.b(target as EventListener,call)
      return b
   }

   override fun d(timeUs:Long, seiBuffer:ParsableByteArray) {
      CeaUtil.a(timeUs, seiBuffer, (target as SeiReader).b)
   }

   override fun execute():Any?{
      // Kinds 12, 13 and 14 have their own branches, and every other value falls to the
      // WorkInitializer branch; ViewActionRunnable uses kind 19 to reach it.
      when(kind){
         12 -> {
            val store=target as SQLiteEventStore
            val builder= ClientMetrics.Builder()
            val dequeueCounts = HashMap<Any?, Any?>()
            val db: SQLiteDatabase = store.e()
            // If rawQuery or B throws, the finally block ends the transaction without marking it
            // successful, so SQLite rolls back. setTransactionSuccessful runs only after ret has
            // been assigned.
            db.beginTransaction()
            val ret: ClientMetrics
            try {
               // The query reads all rows of log_event_dropped with three columns. The cursor and
               // a helper built from the store, an empty dequeueCounts map, the builder and 0 go
               // to SQLiteEventStore.B, and its result is cast to ClientMetrics.
               ret = SQLiteEventStore.B(
                  db.rawQuery(
                     "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                     arrayOf<String>()
                  ),
                  com.google.android.datatransport.runtime.scheduling.persistence.b(store,dequeueCounts, builder, 0)
               ) as ClientMetrics
               db.setTransactionSuccessful()
            } finally {
               db.endTransaction()
            }
            return ret
         }
         13 -> return (target as SQLiteEventStore).b()
         14 -> {
            // The Uploader's field i must hold an SQLiteEventStore. A helper built from that same
            // store and 0 is passed to the store's o method, and the branch returns null.
            val store = (target as Uploader).i as SQLiteEventStore
            store.o(com.google.android.datatransport.runtime.scheduling.persistence.f(store, 0))
            return null
         }
         else -> {
            val init=target as WorkInitializer
            // The result of o is cast to Iterable<TransportContext>. Each context is then passed
            // to JobInfoScheduler.a with 1 and false, and an empty result schedules nothing.
            val transportContexts=(init.b as SQLiteEventStore).o(
               com.google.android.datatransport.runtime.scheduling.persistence.a(0)
            ) as Iterable<TransportContext>
            transportContexts.forEach { (init.c as JobInfoScheduler).a(it,1,false) }
            return null
         }
      }
   }

   override fun k(bundle: Bundle, requestKey: String) {
      val e =target as VerifyCredentialsActivity
      // Neither the bundle nor the request key is read, so any result delivered to this listener
      // triggers onCredentialsVerified.
      e.onCredentialsVerified()
   }

   override fun onCancel(){
      val operation = target as SpecialEffectsController.Operation
      operation.a()
   }

   override fun onComplete(task: Task<Any?>) {
      val scheduledFuture = target as ScheduledFuture<*>
      // The future is cancelled with false, which lets a run already in progress finish. This
      // happens whether the task succeeded or failed.
      scheduledFuture.cancel(false)
   }

   override fun onConfigureTab(tab: TabLayout.Tab, position: Int){
      when(kind){
         1 -> ProjectDetailsFragment.configureTab(target as ProjectDetailsImagePager, tab, position)
         else -> {
            val pager = target as SearchResultsImagePager
            // Position is zero-based, so 1 is added. With position 2 and seven images the label is
            // "Image 3 of 7". The tab view is updated only when it is not null.
            tab.c = StringConcat.concat("Image ", position + 1, " of ", pager.images.size)
            val tabView = tab.g
            tabView?.update()
         }
      }
   }

   override fun onFailure(e: Exception) {
      (target as ()->Unit).invoke()
   }

   override fun onMenuItemClick(input: MenuItem): Boolean {
      return SelectFilterFragment.handleMenuItemClick(target as SelectFilterFragment,input)
   }

   override fun onSuccess(t:Any?){
      (target as SingleArgFunctionDispatcher).invoke(t)
   }

   override fun then(completedTask: Task<Any?>): Any? {
      val countDownLatch = target as CountDownLatch
      // Each completed task counts the latch down once, whether it succeeded or failed. Returning
      // null makes null the result of the continuation.
      countDownLatch.countDown()
      return null
   }
 }
