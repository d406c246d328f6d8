/*
 * Builds a hidden settings screen in onCreate by appending headers, rows and dividers to one
 * vertical container in display order: app info, service info, developer tools, feature flags,
 * then the last flag load time. addActionRow builds every clickable row. addCopyableRow wraps it
 * so a tap copies the shown value, and addEditRow passes typed text to a lambda. Picking an
 * environment calls changeEnvironment with an EnvironmentChangeCallback. Each flag spinner writes
 * or removes a "<name>Debug" string in the update-gate settings.
 */
package com.bralalin.mobile.utils.http

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.FeatureFlagCellBinding
import com.bralalin.mobile.databinding.HiddenAppSettingsBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BasicStringSpinnerAdapter

import core.bralalin.account.AccountManager
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.appSessionUuid
import core.bralalin.networking.changeEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.search.md5Hex
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.updateutils.updateGateSettings
import core.bralalin.utils.updateutils.model.FeatureFlagState
import core.utils.appVersionName
import core.utils.getAppVersionCode
import core.utils.toTitleCase

import java.util.Locale

class DebugMenuActivity : ModalActivity() {
  /**
   * Inflated on first access, which is setContentLayout in onCreate; settingsContainer then comes
   * from the same binding.
   */
  private val binding by lazy {
    HiddenAppSettingsBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentLayout(binding)

    val container = binding.settingsContainer

    addSectionHeader(container, "App Info")
    addCopyableRow(container, "App Version", appVersionName.toString())
    container.addView(createDivider(container))
    addCopyableRow(container, "Build Number", getAppVersionCode().toString())
    container.addView(createDivider(container))
    addCopyableRow(container, "Guest Account ID", AccountManager.guestAccountId ?: "None")
    container.addView(createDivider(container))
    addCopyableRow(container, "App Session UUID", appSessionUuid)
    addSectionHeader(container, "Service Info")
    container.addView(createDivider(container))
    // The dialog lists MenardEnvironment.entries, and the tapped index is looked up in that same
    // list, so the row shown and the environment applied always agree.
    addActionRow(container, "Environment", currentEnvironment().toString()) { _ ->
      val dialog = MaterialAlertDialogBuilder(this)
        .setTitle("Environment")
        .setAdapter(
          ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, MenardEnvironment.entries)
        ) { _, which ->
          val environment = MenardEnvironment.entries[which]
          // The callback's handleResponse shows a toast naming the chosen environment.
          changeEnvironment(environment, EnvironmentChangeCallback(environment))
        }
      dialog.create().show()
    }
    container.addView(createDivider(container))
    addCopyableRow(container, "SASS Context Id", md5Hex())
    addSectionHeader(container, "Developer Tools")
    // The lambda runs only on an editor action with non-empty text, and the ID is passed exactly
    // as typed.
    addEditRow(container, "Navigate to Category", "Category ID") { categoryId ->
      SearchService.openCategory(this, categoryId)
    }
    container.addView(createDivider(container))
    addEditRow(container, "URL Entry", "URL") { url ->
      SearchService.handleUrlString(this, url)
    }
    container.addView(createDivider(container))
    addActionRow(container, "Navigate to Product", ">") { _ ->
      val dialog = MaterialAlertDialogBuilder(this).setTitle("Navigate to Product")
      // Inflated without a parent because the dialog hosts the view; productInput is captured so a
      // list tap reads the text present at tap time.
      val dialogView = LayoutInflater.from(this).inflate(R.layout.product_search_dialog, null)
      val productInput = dialogView.findViewById<EditText>(R.id.input_filter)
      dialogView.findViewById<ListView>(R.id.product_list).apply {
        // A tap hands the input field, the list and the position to onProductSearchItemSelect,
        // which resolves the search type from the list.
        onItemClickListener =
          AdapterView.OnItemClickListener { _, _, position, _ -> onProductSearchItemSelect(productInput, this, position) }
      }
      dialog.setView(dialogView)
      dialog.create().show()
    }
    container.addView(createDivider(container))
    addSectionHeader(container, "Feature Flags")
    // Each flag gets a divider and then its cell, in enum order.
    FeatureFlagName.entries.forEach { featureFlag ->
      container.addView(createDivider(container))
      val cellBinding = FeatureFlagCellBinding.inflate(layoutInflater)
      val itemFeatureFlag = featureFlag.storedFlag()
      cellBinding.flagName.text = featureFlag.name
      
      // A stored flag's state name is used as is; without one, defaultOn picks the title-cased ON
      // or OFF name, so the first item reads like "Default (On)".
      val defaultState = itemFeatureFlag?.state?.name ?: if (featureFlag.defaultOn) FeatureFlagState.ON.name.toTitleCase() else FeatureFlagState.OFF.name.toTitleCase()
      // These positions must match the when in onItemSelected: 0 is default, 1 is on, 2 is off.
      val spinnerItems = listOf("Default ($defaultState)", "On", "Off")
      cellBinding.flagSpinner.adapter = BasicStringSpinnerAdapter(this, spinnerItems)
      
      // Preselect the debug override, if one is set
      val currentOverride = featureFlag.debugOverride()
      if (currentOverride != null) {
        // An override of true selects "On" (1) and false selects "Off" (2); with no override the
        // spinner stays on the default item.
        cellBinding.flagSpinner.setSelection(if (currentOverride) 1 else 2)
      }
      
      cellBinding.flagSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
          // Position 0 clears the override, 1 forces on, and any other position forces off.
          val newValue: Boolean? = when (position) {
            0 -> null
            1 -> true
            else -> false
          }
          val settings = updateGateSettings()
          // A flag named X is stored under "XDebug".
          val key = "${featureFlag.name}Debug"
          if (newValue == null) {
            settings.remove(key)
          } else {
            // Stores the string "true" or "false"; Locale.ROOT keeps the lowercasing independent
            // of the device language.
            settings.putString(key, newValue.toString().lowercase(Locale.ROOT))
          }
        }
        
        override fun onNothingSelected(parent: AdapterView<*>?) {}
      }
      // A tap anywhere on the cell opens the spinner.
      cellBinding.root.setOnClickListener {
        cellBinding.flagSpinner.performClick()
      }
      container.addView(cellBinding.root)
    }
    container.addView(createDivider(container))
    val settings = updateGateSettings()
    // Shows the stored timestamp string unchanged, or "Never" when none is saved.
    addCopyableRow(container, "Last Loaded", settings.getStringOrNull("flagPullTimeStamp") ?: "Never")
  }

  private fun onProductSearchItemSelect(input: EditText, list: ListView, position: Int) {
    // The item's toString becomes the search type, and the current input text, which may be empty,
    // becomes the query.
    val searchType = list.getItemAtPosition(position)
    SearchService.navigateToProduct(this, input.text.toString(), searchType.toString())
  }

  private fun addSectionHeader(container: LinearLayout, title: String) {
    val header = layoutInflater
      .inflate(R.layout.environment_variable_header, container, false) as TextView
    header.setText(title)
    container.addView(header)
  }

  /**
   * Helper to create a clickable row showing a title and a value
   */
  private fun addActionRow(
    container: LinearLayout,
    title: String,
    value: String,
    onClick: (View) -> Unit
  ) {
    val row = layoutInflater
      .inflate(R.layout.action_row, container, false) as FlexboxLayout

    // Only the row titled exactly "App Session UUID" stacks the value under the title; every other
    // row keeps them side by side.
    if (title == "App Session UUID") {
      row.setFlexDirection(FlexDirection.COLUMN)
    } else {
      row.setFlexDirection(FlexDirection.ROW)
    }
    row.findViewById<TextView>(R.id.title_label).setText(title)
    // ">" marks a navigation row: no text is shown and an arrow drawable is placed at the end of
    // the value view.
    if (value != ">") {
      row.findViewById<TextView>(R.id.value_text).setText(value)
    } else {
      row.findViewById<TextView>(R.id.value_text).setText("")
      row.findViewById<TextView>(R.id.value_text)
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward, 0)
    }
    row.setOnClickListener(onClick)
    container.addView(row)
  }

  /**
   * Helper to create a row with an EditText
   */
  private fun addEditRow(
    container: LinearLayout,
    title: String,
    hint: String,
    onEnter: (String) -> Unit
  ) {
    val row = layoutInflater
      .inflate(R.layout.edit_row, container, false) as FlexboxLayout

    row.findViewById<TextView>(R.id.edit_title_label).setText(title)
    row.findViewById<EditText>(R.id.value_edit_text).apply {

      this.hint = hint
      // Any editor action triggers this, for example done or enter; empty text is ignored.
      setOnEditorActionListener { v, actionId, event ->
        val query = v.getText().toString()
        if (query.isNotEmpty()) {
          onEnter.invoke(query)
        }

        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        false
      }
    }
    container.addView(row)
  }

  /**
   * Helper to create a row that copies its value to the clipboard when clicked.
   */
  private fun addCopyableRow(
    container: LinearLayout,
    title: String,
    text: String
  ) {
    // The clip is labelled with the title and holds the exact text shown, for example "None" when
    // there is no guest ID.
    addActionRow(container, title, text) { v ->
      val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
      clipboard.setPrimaryClip(ClipData.newPlainText(title, text))
    }
  }

  private fun createDivider(container: LinearLayout?): View {

    // Not attached to the container, so callers add the returned divider where they need it.
    return LayoutInflater.from(this).inflate(R.layout.divider, container, false)
  }
}
