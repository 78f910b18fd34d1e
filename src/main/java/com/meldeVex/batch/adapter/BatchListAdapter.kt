/*
 * Shows a list of batches as rows in a RecyclerView and wires each row's actions, with what is
 * visible and which actions are offered decided by the "user_type" preference and by each batch's
 * fields. Binding reads that preference from the hosting context, so the context must be a
 * BaseActivity. Tapping the three-dot icon builds a popup menu per row, and each chosen title is
 * routed to a dialog fragment, a new screen, a detail request on the host activity or the
 * OnBatchActionClick callback. Tapping the row itself opens batch details only for active batches.
 */
package com.meldeVex.batch.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldeVex.BaseActivity
import com.meldeVex.R
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity
import com.meldeVex.activity.batchDetailactivity.Fragments.BottomAssignInstituteTutorFragment
import com.meldeVex.activity.courses.BottomEditPlateformFragment
import com.meldeVex.activity.viewBatchActivity.ViewBatchActivity
import com.meldeVex.batch.model.BatchListResponseModel
import com.meldeVex.batch.ui.BatchDashBoardActivity
import com.meldeVex.batch.ui.FragmentCopyLink
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

/**
 * The context is cast to BaseActivity throughout binding and in every click handler. A type of
 * "search" suppresses the Edit menu entry, and batchActionClick receives both activate and
 * deactivate requests.
 */
class BatchListAdapter(var context: Context, var batchList: ArrayList<BatchListResponseModel>, var type: String, var batchActionClick: OnBatchActionClick) : RecyclerView.Adapter<BatchListAdapter.MyViewHolder>() {

    public companion object {
        var onClick: OnBatchActionClick? = null

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_batch_list,
            parent, false)
        return MyViewHolder(view)
    }

    /**
     * Click listeners created here capture the bind-time position and read batchList[position]
     * only when clicked, so they see whatever model sits at that index at that moment.
     */
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // Students and Institute Tutors both lose the three-dot menu, and every other role keeps
        // it; teacherLyt is hidden in all three branches.
        if ((context as BaseActivity).preferenceManager!!.getStringPreference("user_type").equals("student",true)){
            viewHolder.threeDotImg.visibility=View.GONE
            viewHolder.teacherLyt.visibility=View.GONE
        }else{
            if ((context as BaseActivity).preferenceManager!!.getStringPreference("user_type").equals("Institute Tutor", true)){
            viewHolder.threeDotImg.visibility=View.GONE
            viewHolder.teacherLyt.visibility=View.GONE
            }else{
            viewHolder.threeDotImg.visibility=View.VISIBLE
            viewHolder.teacherLyt.visibility=View.GONE
           }
        }
        // With three tutors this yields "By : " plus the first tutor's first_name and " and 2
        // others"; one tutor gives just the name. The empty case clears the text so a recycled row
        // does not keep the previous batch's label.
        if(batchList[position].tutor.size>0){
            if(batchList[position].tutor.size==1){
                viewHolder.tutorName.text = "By : " + batchList[position].tutor[0].first_name
            }else{
                val s: String= (batchList[position].tutor.size-1).toString() +" others"
                viewHolder.tutorName.text = "By : " + batchList[position].tutor[0].first_name+" and "+ s
            }
        }
        else{
            viewHolder.tutorName.text =""
        }

        viewHolder.batchLink.text = batchList[position].copy_link

        // The copy-link dialog receives the batch id under the key "groupID", while the other
        // screens here use "group_id".
        viewHolder.copyLinkText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var bundle= Bundle()
                bundle.putString("groupID",batchList[position].group_id)

                var fragment = FragmentCopyLink()
                fragment.arguments = bundle

                fragment.show((context as BaseActivity).supportFragmentManager, "copy_link")
            }
        })

        viewHolder.threeDotImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Items are appended in a fixed order. Edit appears only outside search mode and
                // only when the batch has no members, and Reschedule appears only when edit_label
                // is "reschedule" in any case.
                val menu = PopupMenu(context, viewHolder.threeDotImg)

                if (!type.equals("search")) {
                    if (batchList[position].members.isNullOrEmpty()){
                        menu.menu.add("Edit")
                    }

                }


                if (batchList[position].edit_label.equals("reschedule", ignoreCase = true)){
                    menu.menu.add("Reschedule")
                }
                menu.menu.add("View")
                // Only the "institute" role, in any case, gets Assign Tutor, so a tutor is never
                // assigned from the other roles' menus.
                if ((context as BaseActivity).preferenceManager!!.getStringPreference("user_type").equals("institute", ignoreCase = true)){
                    menu.menu.add("Assign Tutor")
                }
                menu.menu.add("Session Provider")
                // Any status other than "active" in any case is treated as inactive and offered
                // Activate.
                if (batchList[position].status.equals("active", ignoreCase = true)){
                    menu.menu.add("Deactivate")
                }else{
                    menu.menu.add("Activate")
                }
                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {

                        // Menu items carry no ids, so each action is found by comparing the title
                        // with the literal it was added with. Only the Reschedule check ignores
                        // case. The titles are distinct, so at most one branch runs.
                        if(item!!.title.equals("View")) {
                            var bundle = Bundle()
                            bundle.putString(
                                "group_id",
                                batchList[position].group_id
                            )
                            bundle.putString(
                                "batch_type",
                                batchList[position].group_type
                            )
                            (context as BaseActivity).navigateToNextScreen(
                                context,
                                ViewBatchActivity::class.java,
                                bundle,
                                false
                            )
                        }
                        if(item.title.equals("Assign Tutor")){
                            val bundle= Bundle()
                            bundle.putString(
                                "group_id","" +
                                        batchList[position].group_id
                            )
                            var fragment = BottomAssignInstituteTutorFragment()
                            fragment.arguments = bundle
                            fragment.show(
                                (context as BaseActivity).supportFragmentManager,
                                "Institute_assign_active_batch_fragment"
                            )


                        }
                        // The action type is stored on the host before the request because Edit
                        // and Reschedule send the same "batch_detail" tag and URL, and that stored
                        // value is all that tells them apart. If the host is not a
                        // BatchDashBoardActivity the cast throws, the exception is swallowed and
                        // no request is sent.
                        if(item.title.equals("Edit")) {
                            try {
                                (context as BatchDashBoardActivity).setBatchActionType("edit")
                                (context as BaseActivity).hitGetApiWithToken(
                                    "batch_detail",
                                    true,
                                    "user/view-batch-details/" + batchList[position].group_id,
                                    (context as BaseActivity).preferenceManager!!.getStringPreference("token")
                                )
                            }catch (e:Exception){

                            }

                        }

                        // This branch matches Edit except that it stores "reschedule" as the
                        // action type.
                        if (item.title.toString().equals("Reschedule", ignoreCase = true)) {
                            try {
                                (context as BatchDashBoardActivity).setBatchActionType("reschedule")
                                (context as BaseActivity).hitGetApiWithToken(
                                    "batch_detail", true, "user/view-batch-details/" + batchList[position].group_id,
                                    (context as BaseActivity).preferenceManager!!.getStringPreference("token")
                                )
                            }catch (e:Exception){

                            }
                        }
                        // The bottom sheet gets the batch's current live-class provider type and
                        // URL to prefill, plus edit_type "batch" to say a batch rather than
                        // another item is being edited.
                        if(item.title.equals("Session Provider")){
                            var bundle=Bundle()
                            bundle.putString("session_type",batchList[position].live_class_type)
                            bundle.putString("session_url",batchList[position].live_class_url)
                            bundle.putString("group_id",batchList[position].group_id)
                            bundle.putString("edit_type","batch")
                            var fragment = BottomEditPlateformFragment()
                            fragment.arguments=bundle
                            fragment.show(
                                (context as BaseActivity).supportFragmentManager,
                                "batch_reschedule"
                            )

                        }
                        // Deactivate and Activate share one callback method, and only the status
                        // string differs: "deactivate" here and "active" below. Because
                        // batchActionClick has a non-null type, the null check always passes.
                        if(item.title.equals("Deactivate")) {
                            if (batchActionClick != null) {
                                batchActionClick.deactivateBatch(batchList[position].group_id,"deactivate")
                            }


                        }
                        if(item.title.equals("Activate")) {
                            if (batchActionClick != null) {
                                batchActionClick.deactivateBatch(batchList[position].group_id,"active")

                            }


                        }
                        // Returning true marks every click as handled, including one whose title
                        // matched no branch.
                        return true
                    }

                })
                menu.show()
            }
        })




        // Only active batches open details. The whole model goes under "batch_data" and its id
        // under "id", and the id is also saved as the "group_id" preference.
        // overridePendingTransition(0, 0) disables the transition animation, and inactive batches
        // only write a log line.
        viewHolder.mainLyt.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (batchList[position].status.equals("active", true)){
                    val intent = Intent(context, BatchDetailActivity::class.java)
                    intent.putExtra("batch_data", batchList[position])
                    intent.putExtra("id", batchList[position].group_id)
                    (context as Activity).startActivity(intent)
                    (context as Activity).overridePendingTransition(0, 0)
                    (context as BaseActivity).preferenceManager!!.setPreference("group_id",batchList[position].group_id)
                }else{
                    Log.e(">>>","batch is deactivated")
                }

            }

        })

        // Students never see the member count; for every other role the count is the size of the
        // members list.
        if ((context as BaseActivity).preferenceManager!!.getStringPreference("user_type").equals("student",true)){
            viewHolder.studentsLytNew.visibility = View.GONE
        }else{
            viewHolder.studentsLytNew.visibility=View.VISIBLE
            viewHolder.tvStudentCount.text = batchList[position].members!!.size.toString()
        }


        viewHolder.tvBatchName.text = batchList[position].group_name

        // The first letter of batch_type is uppercased and the rest lowercased in the default
        // locale, so "ONLINE" becomes "Online". A status other than "active" overrides the label
        // with "Inactive". When batch_type is empty and the batch is active, the label is left
        // blank.
        if(batchList[position].batch_type.length>0){
            val s = batchList[position].batch_type.substring(0,1).uppercase(Locale.getDefault())+batchList[position].batch_type.substring(1).lowercase(Locale.getDefault())
            if (!batchList[position].status.equals("active", true)){
                viewHolder.tvSubject.text="Inactive"
            }else{viewHolder.tvSubject.text ="" + s}

        }else{
            if (!batchList[position].status.equals("active", true)){
                viewHolder.tvSubject.text="Inactive"
            }else{
            viewHolder.tvSubject.text ="" + batchList[position].batch_type}
        }


        viewHolder.tvDate.text = "Created On "+batchList[position].created
// Color.parseColor throws IllegalArgumentException for a color_code it cannot parse, and the catch
// leaves the background unchanged, so a recycled row can keep the previous batch's color.
try {
    viewHolder.ll.setBackgroundColor(Color.parseColor(batchList[position].color_code))
}catch (e:IllegalArgumentException){

}
    }
    override fun getItemCount(): Int {
        return batchList.size
    }

    /**
     * Each holder looks up its views once, so onBindViewHolder only sets text, visibility and
     * listeners on them.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var tvDate: TextView
        var tvSubject: TextView
        var tvBatchName: TextView
        var tvStudentCount: TextView
        var ll: View
        var cvFirst: CircleImageView
        var cvSecond: CircleImageView
        var tvPlus: TextView
        var mainLyt: LinearLayout
        var batchLink: TextView
        var copyLinkText: TextView
        var teacherLyt: RelativeLayout
        var threeDotImg: ImageView
        var studentsLytNew: LinearLayout
        var tutorName: TextView
        init {

            tvDate = itemView.findViewById(R.id.tvDate)
            tvSubject = itemView.findViewById(R.id.tvSubject)
            teacherLyt = itemView.findViewById(R.id.teacherLyt)
            tvBatchName = itemView.findViewById(R.id.tvBatchName)
            tvStudentCount = itemView.findViewById(R.id.studentsCount)
            ll = itemView.findViewById(R.id.ll)
            cvFirst = itemView.findViewById(R.id.cvFirst)
            cvSecond = itemView.findViewById(R.id.cvSecond)
            tvPlus = itemView.findViewById(R.id.tvPlus)
            mainLyt = itemView.findViewById(R.id.mainLyt)
            batchLink = itemView.findViewById(R.id.batchLink)
            copyLinkText = itemView.findViewById(R.id.copyLinkTxt)
            threeDotImg = itemView.findViewById(R.id.threeDotImg)
            studentsLytNew = itemView.findViewById(R.id.studentsLytNew)
            tutorName = itemView.findViewById(R.id.tutorName)

        }
    }


    /**
     * deactivateBatch serves both directions, and the status argument ("deactivate" or "active")
     * tells the implementer which one was chosen.
     */
    interface OnBatchActionClick{
         fun onClick(gender: String)
         fun deactivateBatch(groupId:String, status: String)
    }
}
