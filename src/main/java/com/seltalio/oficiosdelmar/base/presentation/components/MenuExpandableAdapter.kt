/*
 * Builds a two-level expandable menu from four typed-array resources. The group arrays hold one
 * title or icon per group. The child arrays hold, per group, a reference to a nested array of
 * child titles or icons. Group rows show the title with its icon as a start drawable, plus an up
 * or down arrow only when the group has children. Child rows show a title and an optional icon.
 * The four top-level arrays are obtained once at construction, while nested arrays are opened and
 * recycled on each lookup.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.seltalio.oficiosdelmar.R

class MenuExpandableAdapter(
    private val context: Context,
    @ArrayRes menuGroupValues: Int,
    @ArrayRes menuGroupIcons: Int,
    @ArrayRes menuChildValues: Int,
    @ArrayRes menuChildIcons: Int,
): BaseExpandableListAdapter() {

    /**
     * All four arrays are indexed by group position, so index i in each of them describes group i.
     */
    private val groups = context.resources.obtainTypedArray(menuGroupValues)
    private val groupIcons = context.resources.obtainTypedArray(menuGroupIcons)
    private val children = context.resources.obtainTypedArray(menuChildValues)
    private val childIcons = context.resources.obtainTypedArray(menuChildIcons)

    override fun hasStableIds(): Boolean {
        // Ids come from resource ids, which do not change between calls.
        return true
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups.getText(groupPosition)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val child = children.getTextArray(groupPosition)[childPosition]
        // A null entry becomes a plain Any so the non-null return type holds.
        return child ?: Any()
    }

    override fun getGroupId(groupPosition: Int): Long {
        // The group id is the resource id behind the entry, or -1 when the entry is not a
        // reference.
        return groups.getResourceId(groupPosition, -1).toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The child id is the resource id found in the group's nested title array.
        return getArrayValueResourceId(children, groupPosition, childPosition).toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = getView(convertView, R.layout.element_menu_group)
        val value = groups.getText(groupPosition)
        val title = view.findViewById<TextView>(R.id.title)
        val unwrapView = view.findViewById<ImageView>(R.id.unwrap)
        // The arrow is hidden first so a recycled row from a group with children drops its arrow
        // when this group has none.
        unwrapView.visibility = View.GONE
        title.text = value
        // getDrawableFor asserts non-null, so each group entry needs a valid icon reference.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawableFor(groupIcons.getResourceId(groupPosition, -1)), null, null, null)
        if (getChildrenCount(groupPosition) > 0) {
            // The up arrow marks an expanded group; the down arrow marks a collapsed one.
            if (isExpanded)
                unwrapView.setImageDrawable(getDrawableFor(R.drawable.ic_arrow_up))
            else
                unwrapView.setImageDrawable(getDrawableFor(R.drawable.ic_arrow_bottom))
            unwrapView.visibility = View.VISIBLE
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = getView(convertView, R.layout.element_menu_child)
        val child = children.getTextArray(groupPosition)[childPosition]
        // Only a non-null title fills in the row.
        child?.let {
            val title = view.findViewById<TextView>(R.id.title)
            val icon = view.findViewById<ImageView>(R.id.icon)
            title.text = it
            val iconResource = getArrayValueResourceId(childIcons, groupPosition, childPosition)
            // -1 means the group has no icon array or no reference at this position. Clearing the
            // image keeps a recycled row from showing a stale icon.
            if (iconResource != -1)
                icon.setImageDrawable(getDrawableFor(iconResource))
            else
                icon.setImageDrawable(null)
        }
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupCount(): Int {
        return groups.length()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null array counts as zero children, which also keeps the group's arrow hidden.
        return children.getTextArray(groupPosition)?.size ?: 0
    }

    private fun getView(convertView: View?, @LayoutRes layout: Int): View {
        // Reuses the recycled row when one is given; otherwise inflates the layout without
        // attaching it.
        return convertView ?: LayoutInflater.from(context)
            .inflate(layout, null,false)
    }

    private fun getDrawableFor(@DrawableRes res: Int): Drawable {
        // The !! throws when the id resolves to no drawable.
        return ContextCompat.getDrawable(context, res)!!
    }

    // Resolves the nested array referenced at [group] and returns the resource id at [child], or -1.
    private fun getArrayValueResourceId(source: TypedArray, group: Int, child: Int): Int {
        // For example, if childIcons[2] references an array whose entry 1 is a drawable, that
        // drawable's id is returned. If childIcons[2] is not a reference, the result is -1.
        val arrayValueResourceId = source.getResourceId(group, -1)
        if (arrayValueResourceId != -1) {
            val array = context.resources.obtainTypedArray(arrayValueResourceId)
            val id = array.getResourceId(child, -1)
            // The nested array is recycled right after its single id is read, so each lookup
            // returns it to the pool.
            array.recycle()
            return id
        }
        return -1
    }

}
