/*
 * Shows one project gallery model passed in the fragment's extras: its title in the footer, its
 * full description as HTML in the header, a clickable list of its materials, and a swipeable image
 * pager with tabs. getBinding binds the layout and fills every view at once through
 * onBindingCreated. The project is read lazily on first use, so the extras must already hold it
 * when the view is bound.
 */
package com.bralalin.mobile.projectgallery

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.ProjectGalleryDetailsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.projectgallery.model.ProjectGalleryModel

/**
 * Displays all available [ProjectGalleryModel] details.
 */
class ProjectDetailsFragment : BralalinBoundFragment<ProjectGalleryDetailsBinding>(R.layout.project_gallery_details) {
  companion object {
    const val PROJECT_DETAILS_KEY = "project_details"
  }

  /**
   * If the extras hold no ProjectGalleryModel under PROJECT_DETAILS_KEY, getParcelable returns
   * null and requireNotNull throws IllegalArgumentException on first access.
   */
  private val project: ProjectGalleryModel by lazy {
    requireNotNull(BundleCompat.getParcelable(extras, PROJECT_DETAILS_KEY, ProjectGalleryModel::class.java))
  }

  override fun getBinding(view: View): ProjectGalleryDetailsBinding {
    // also fills the views before the binding is returned, so callers only ever receive a
    // populated binding.
    return ProjectGalleryDetailsBinding.bind(view).also { it.onBindingCreated() }
  }

  override val title: CharSequence get() {
    return "Project Details"
  }

  private fun ProjectGalleryDetailsBinding.onBindingCreated() {
    // A project with null details leaves the footer text empty.
    footerText.text = project.details?.title
    HtmlHandler.setHtmlText(headerText, project.details?.getFullDescription(), this@ProjectDetailsFragment)

    // material row layout and its binding variable id
    photoList.bindListAdapter(project.materials, R.layout.list_link_cell, 39, 1).itemClickHandler = { projectGalleryMaterial, _, _ ->
      projectGalleryMaterial.link?.let { SearchService.navigate(this@ProjectDetailsFragment, it) }
    }

    // mapNotNullTo drops images without a path, so the pager can hold fewer pages than
    // project.images has entries.
    val viewPagerAdapter = ProjectDetailsImagePager(this@ProjectDetailsFragment, project.images.mapNotNullTo(ArrayList()) { it.imagePath })
    photoPager.adapter = viewPagerAdapter

    // Tabs are shown only when the project has more than one image.
    photoTabs.isVisible = project.images.size > 1

    // Labels count the pager's paths: with three paths, position 0 reads "Image 1 of 3".
    TabLayoutMediator(photoTabs, photoPager) { tab, position ->
      tab.text = "Image ${position + 1} of ${viewPagerAdapter.images.size}"
    }.attach()
  }
}
