// What the retired Kotlin Android Extensions plugin generated from layout/activity_my_product.xml.
package kotlinx.android.synthetic.main.activity_my_product

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.solrelin.dymicoldpic.R

val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
