// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library.adapter.base), which is not served: RecyclerView
// adapters that inflate the layout of each item's type, bind it through convert and pass on clicks.
package com.chad.library.adapter.base

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

/**
 * This stub has none of the header, footer, empty or load-more views that the library's adapter
 * offers, so positions here are data indexes directly.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int = 0, data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {
    var data: MutableList<T> = data ?: arrayListOf()
        private set
    lateinit var context: Context
        private set
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    protected abstract fun convert(holder: VH, item: T)

    protected open fun getLayoutId(viewType: Int) = layoutResId

    override fun getItemCount() = data.size

    fun getItem(position: Int) = data[position]

    /** Keeps [list] itself, so later changes to it show after notifyDataSetChanged. */
    fun setNewInstance(list: MutableList<T>?) {
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        @Suppress("UNCHECKED_CAST")
        val holder = BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)) as VH
        holder.itemView.setOnClickListener { v -> holder.position()?.let { onItemClickListener?.onItemClick(this, v, it) } }
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                holder.position()?.let { onItemChildClickListener?.onItemChildClick(this, v, it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])

    /** The row's position, or null while it is being removed. */
    private fun VH.position() = adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
}

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, layoutResId: Int) = layouts.put(type, layoutResId)

    override fun getItemViewType(position: Int) = data[position].itemType

    override fun getLayoutId(viewType: Int) = layouts.get(viewType)
}

abstract class BaseSectionQuickAdapter<T : SectionEntity, VH : BaseViewHolder>(
    sectionHeadResId: Int, data: MutableList<T>? = null
) : BaseMultiItemQuickAdapter<T, VH>(data) {
    init {
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId)
    }

    protected fun setNormalLayout(layoutResId: Int) = addItemType(SectionEntity.NORMAL_TYPE, layoutResId)

    protected abstract fun convertHeader(helper: VH, item: T)

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == SectionEntity.HEADER_TYPE) convertHeader(holder, data[position])
        else super.onBindViewHolder(holder, position)
    }
}
