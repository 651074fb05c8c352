/*
 * Resolves data-binding lookups for the app's layouts in three directions: from a layout id and
 * root view to a new binding object, from a root-view tag string back to a layout id, and from a
 * variable id to its name. getDataBinder tests the id against thirteen separate switch statements
 * in turn. The first case that matches either returns a new binding or throws, and an id that no
 * switch lists gives null. getLayoutId answers the reverse question with one String switch whose
 * default gives 0. convertBrIdToString only reads the static names array in VariableNames, which
 * is filled once when that class is first used, so the methods need no call order.
 */
package android.databinding;

import android.view.View;

import com.prinetra.baokao.R;
import com.prinetra.university.common_work.binding.ActivityGzgzInfoBinding;
import com.prinetra.university.common_work.binding.ActivitySearchForUnivMajorBinding;
import com.prinetra.university.common_work.binding.BlankItemBinding;
import com.prinetra.university.common_work.binding.CommonSearcherBinding;
import com.prinetra.university.common_work.binding.CommonTitleBarBinding;
import com.prinetra.university.common_work.binding.DeleteBinding;
import com.prinetra.university.common_work.binding.FormItemBinding;
import com.prinetra.university.common_work.binding.GradeBatchChooserBinding;
import com.prinetra.university.common_work.binding.GradeChooserBinding;
import com.prinetra.university.common_work.binding.ImOperateBinding;
import com.prinetra.university.common_work.binding.ItemClickChoiceBinding;
import com.prinetra.university.common_work.binding.ItemUnivGeneralBinding;
import com.prinetra.university.common_work.binding.MajorCodeBinding;
import com.prinetra.university.common_work.binding.MajorDetailZjBinding;
import com.prinetra.university.common_work.binding.MajorIconBinding;
import com.prinetra.university.common_work.binding.MatchBatchChooserBinding;
import com.prinetra.university.common_work.binding.RankBatchChooserBinding;
import com.prinetra.university.common_work.binding.RankChooserBinding;
import com.prinetra.university.common_work.binding.RecordForUnivMajorBinding;
import com.prinetra.university.common_work.binding.RecordSearchBinding;
import com.prinetra.university.common_work.binding.RecyclerViewBinding;
import com.prinetra.university.common_work.binding.SearchForUnivMajorListBinding;
import com.prinetra.university.common_work.binding.SingleLineTextBinding;
import com.prinetra.university.common_work.binding.TextItem2Binding;
import com.prinetra.university.common_work.binding.TextItem3Binding;
import com.prinetra.university.common_work.binding.TextItemBinding;
import com.prinetra.university.common_work.binding.TouchHost;
import com.prinetra.university.component_consult.databinding.ActivityConsultGoingBinding;
import com.prinetra.university.component_consult.databinding.ChatItemBinding;
import com.prinetra.university.component_consult.databinding.FragmentConsultExpertListBinding;
import com.prinetra.university.component_consult.databinding.FragmentConsultGoingChatBinding;
import com.prinetra.university.component_consult.databinding.FragmentConsultGoingOperateBinding;
import com.prinetra.university.component_consult.databinding.ImBubbleMyselfBinding;
import com.prinetra.university.component_consult.databinding.ItemImBubbleOtherBinding;
import com.prinetra.university.component_consult.databinding.ItemImBubbleTipBinding;
import com.prinetra.university.component_consult.databinding.ItemImLoadingTopBinding;
import com.prinetra.university.component_form.binding.ActivityFormAutoBinding;
import com.prinetra.university.component_form.binding.ActivityFormDetailZjBinding;
import com.prinetra.university.component_form.binding.ActivityFormEditByMajorListOfUnivBinding;
import com.prinetra.university.component_form.binding.FormActivityFormListBinding;
import com.prinetra.university.component_form.binding.FormActivityFormListZjBinding;
import com.prinetra.university.component_form.binding.FormActivityFormMainBinding;
import com.prinetra.university.component_form.binding.FormActivityFormOperateTipBinding;
import com.prinetra.university.component_form.binding.FormEditByMajorOfUnivBinding;
import com.prinetra.university.component_form.binding.FormEditShBinding;
import com.prinetra.university.component_form.binding.FormEditZjBinding;
import com.prinetra.university.component_form.binding.FormFragmentEditByMajorBinding;
import com.prinetra.university.component_form.binding.FormFragmentEditByUnivBinding;
import com.prinetra.university.component_form.binding.FormFragmentEditByUnivListBinding;
import com.prinetra.university.component_form.binding.FormFragmentFormAutoBinding;
import com.prinetra.university.component_form.binding.FormFragmentSelfBinding;
import com.prinetra.university.component_form.binding.FormFragmentSwithBinding;
import com.prinetra.university.component_form.binding.FormItemBatchScoreBinding;
import com.prinetra.university.component_form.binding.FormItemMajorBinding;
import com.prinetra.university.component_form.binding.FormItemMajorShBinding;
import com.prinetra.university.component_form.binding.FormItemUnivEditShBinding;
import com.prinetra.university.component_form.binding.FormTextGridItemBinding;
import com.prinetra.university.component_live.databinding.LiveAttentionBinding;
import com.prinetra.university.component_live.databinding.LiveAttentionDetailBinding;
import com.prinetra.university.component_live.databinding.LiveAttentionDetailInfoBinding;
import com.prinetra.university.component_live.databinding.LiveCollectionBinding;
import com.prinetra.university.component_live.databinding.LiveCourseHomeBinding;
import com.prinetra.university.component_live.databinding.LiveCourseListBinding;
import com.prinetra.university.component_live.databinding.LiveDetailCourseGeneralBinding;
import com.prinetra.university.component_live.databinding.LiveDetailLessonGeneralBinding;
import com.prinetra.university.component_live.databinding.LiveHomeBinding;
import com.prinetra.university.component_live.databinding.LiveImGroupBinding;
import com.prinetra.university.component_live.databinding.LiveItemAttentionBinding;
import com.prinetra.university.component_live.databinding.LiveItemCourseBinding;
import com.prinetra.university.component_live.databinding.LiveItemImBubbleMyselfBinding;
import com.prinetra.university.component_live.databinding.LiveItemImBubbleOtherBinding;
import com.prinetra.university.component_live.databinding.LiveItemImBubbleTipBinding;
import com.prinetra.university.component_live.databinding.LiveItemImLoadingTopBinding;
import com.prinetra.university.component_live.databinding.LiveItemImNoticeEnterBinding;
import com.prinetra.university.component_live.databinding.LiveItemImNoticeNumBinding;
import com.prinetra.university.component_live.databinding.LiveItemImOperateBinding;
import com.prinetra.university.component_live.databinding.LiveItemLessonBinding;
import com.prinetra.university.component_live.databinding.LiveItemLessonRecommendBinding;
import com.prinetra.university.component_live.databinding.LiveLessonListBinding;
import com.prinetra.university.component_live.databinding.LivePayBinding;
import com.prinetra.university.component_live.databinding.LiveStudyRecordBinding;
import com.prinetra.university.component_live.databinding.LiveUserCenterBinding;
import com.prinetra.university.component_live.databinding.LiveVideoAppointmentBinding;
import com.prinetra.university.component_live.databinding.LiveVideoDetailBinding;
import com.prinetra.university.component_live.databinding.LiveVideoPlayBinding;
import com.prinetra.university.component_live.databinding.LiveVideoPlayWithImBinding;
import com.prinetra.university.component_match.databinding.MatchGradeZJBinding;
import com.prinetra.university.component_match.databinding.MatchMainZJBinding;
import com.prinetra.university.component_match.databinding.MatchRankZJBinding;
import com.prinetra.university.component_match.databinding.XgkGradeAddBinding;
import com.prinetra.university.component_user.databinding.RankAddEditJsBinding;
import com.prinetra.university.component_user.databinding.UserGradeAddEditJsBinding;
import com.prinetra.university.component_user.databinding.UserGradeAddJsBinding;
import com.prinetra.university.component_user.databinding.UserRankAddJsBinding;
import com.prinetra.university.componet_univ.binding.ChildEnrollBinding;
import com.prinetra.university.componet_univ.binding.CodeShBinding;
import com.prinetra.university.componet_univ.binding.CommonEnrollBinding;
import com.prinetra.university.componet_univ.binding.CommonRecruitBinding;
import com.prinetra.university.componet_univ.binding.GroupEnrollBinding;
import com.prinetra.university.componet_univ.binding.MajorListZjBinding;
import com.prinetra.university.componet_univ.binding.RecruitBinding;
import com.prinetra.university.componet_univ.binding.RecruitItemBinding;
import com.prinetra.university.componet_univ.binding.UnivItemCommonEnrollBinding;
import com.prinetra.university.componet_univ.binding.UnivItemCommonRecruitBinding;
import com.prinetra.university.componet_univ.binding.UnivItemUnivShBinding;
import com.prinetra.university.componet_univ.binding.UnivItemZjEnrollBinding;
import com.prinetra.university.componet_univ.binding.UnivListBinding;
import com.prinetra.university.componet_univ.binding.UnivListShowBinding;
import com.prinetra.university.componet_univ.binding.UnivMajorListBinding;
import com.prinetra.university.componet_univ.binding.UnivZjBinding;
import com.prinetra.university.componet_univ.binding.ZjEnrollBinding;

/**
 * Maps layout resource ids and root-view tags to the binding classes of the common, consult, form,
 * live, match, univ and user layouts, and BR variable ids to their names. getDataBinder and
 * getLayoutId must list the same layouts with the same tag strings. A layout added to only one of
 * them resolves in one direction and not the other.
 */
class DataBinderMapper {
  /** The app's minSdkVersion (AndroidManifest.xml), which ViewDataBinding reads. */
  static final int TARGET_MIN_SDK = 19;

  /**
   * Takes no arguments and sets nothing, because the class has no instance fields. Every method
   * reads only its arguments, the fixed case tables and the static names array. One instance can
   * therefore answer any number of lookups in any order, and two instances always give the same
   * answers.
   */
  public DataBinderMapper() {
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is none
   * of the ids listed below. It throws when the id is listed but the view's tag is missing or
   * belongs to another layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The copy is never reassigned, so all thirteen switches below test the same value. A switch
    // that has no case for this value simply ends, and control passes to the next switch. Only a
    // matching case stops the search, by returning or by throwing.
    int localizedLayoutId = (layoutId);
    // This first switch holds the common_ layouts, whose binding classes all come from the
    // common_work.binding package. Most class names drop the common_ prefix and the fragment_ or
    // item_ word, so common_item_major_code builds MajorCodeBinding. Java rejects two equal case
    // labels inside one switch at compile time, but that check does not reach across the separate
    // switches.
    switch(localizedLayoutId) {
      // Every case below follows the same pattern. A null tag throws RuntimeException, a wrong tag
      // throws IllegalArgumentException, and only the exact tag "layout/<layout name>_0" builds
      // the binding. Case labels must be compile-time constants, so every R.layout value used here
      // must be a constant in com.prinetra.baokao.R.
      case R.layout.common_activity_search_for_univ_major: {
        // The tag is read once into a local and then serves both the equality test and, on a
        // mismatch, the error message, so both report the same object.
        final Object tag = view.getTag();
        // A root view with no tag cannot be matched to its layout. The method fails here instead
        // of building a binding over the wrong view.
        if(tag == null) {
          // This is a plain RuntimeException, not the IllegalArgumentException used for a wrong
          // tag. A caller that catches only IllegalArgumentException therefore still lets an
          // untagged view's failure propagate.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is on the left, so equals works for a tag of any type. A non-String tag, or
        // the tag of another layout, falls through to the throw below. This string must be the
        // same one getLayoutId maps back to this layout id.
        if ("layout/common_activity_search_for_univ_major_0".equals(tag)) {
          // A new binding object is built on every matching call, and nothing in this method keeps
          // it. Calling getDataBinder twice with the same view and id gives two distinct
          // ActivitySearchForUnivMajorBinding instances. The component and the view go straight to
          // the constructor.
          return new ActivitySearchForUnivMajorBinding(bindingComponent, view);
        }
        // The id matched but the tag did not, as happens when a view from a different layout is
        // passed with this id. The received tag goes into the message.
        throw new IllegalArgumentException("The tag for common_activity_search_for_univ_major is invalid. Received: " + tag);
      }
      // common_delete has no item_ or fragment_ word, so its class is simply DeleteBinding.
      // Suppose a view tagged "layout/common_item_blank_0" is passed with this id. It fails the
      // equality test and throws an IllegalArgumentException whose message starts with "The tag
      // for common_delete is invalid" and ends with that tag.
      case R.layout.common_delete: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_delete_0".equals(tag)) {
          return new DeleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_delete is invalid. Received: " + tag);
      }
      // The batch grade chooser and the plain grade chooser are two separate layouts with separate
      // ids and tags. "layout/common_fragment_grade_chooser_0" does not equal
      // "layout/common_fragment_grade_batch_chooser_0". A plain chooser view sent with the batch
      // chooser's id therefore throws here instead of becoming a GradeBatchChooserBinding.
      case R.layout.common_fragment_grade_batch_chooser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_grade_batch_chooser_0".equals(tag)) {
          return new GradeBatchChooserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_grade_batch_chooser is invalid. Received: " + tag);
      }
      // GradeChooserBinding keeps the chooser word and drops common_fragment_. The rank pair below
      // works the same way, with RankBatchChooserBinding for the batch layout and
      // RankChooserBinding for the plain one.
      case R.layout.common_fragment_grade_chooser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_grade_chooser_0".equals(tag)) {
          return new GradeChooserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_grade_chooser is invalid. Received: " + tag);
      }
      case R.layout.common_fragment_rank_batch_chooser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_rank_batch_chooser_0".equals(tag)) {
          return new RankBatchChooserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_rank_batch_chooser is invalid. Received: " + tag);
      }
      case R.layout.common_fragment_rank_chooser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_rank_chooser_0".equals(tag)) {
          return new RankChooserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_rank_chooser is invalid. Received: " + tag);
      }
      // The record and search fragments keep the whole descriptive part of their names in the
      // class, as RecordForUnivMajorBinding here and SearchForUnivMajorListBinding next. The
      // common_activity_search_for_univ_major case at the top of this switch adds an Activity
      // prefix instead.
      case R.layout.common_fragment_record_for_univ_major: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_record_for_univ_major_0".equals(tag)) {
          return new RecordForUnivMajorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_record_for_univ_major is invalid. Received: " + tag);
      }
      case R.layout.common_fragment_search_for_univ_major_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_fragment_search_for_univ_major_list_0".equals(tag)) {
          return new SearchForUnivMajorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_fragment_search_for_univ_major_list is invalid. Received: " + tag);
      }
      // The class reverses the layout's word order, so common_item_blank builds BlankItemBinding,
      // not ItemBlankBinding. The same reversal turns common_item_form into FormItemBinding and
      // common_item_text into TextItemBinding.
      case R.layout.common_item_blank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_blank_0".equals(tag)) {
          return new BlankItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_blank is invalid. Received: " + tag);
      }
      // This FormItemBinding is the common_work.binding class. It is separate from the
      // component_form classes, such as FormItemMajorBinding, that the form_item_ switch builds.
      // The tag checked here is "layout/common_item_form_0", which equals no form_ tag, so a
      // form_item_major view cannot pass this case.
      case R.layout.common_item_form: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_form_0".equals(tag)) {
          return new FormItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_form is invalid. Received: " + tag);
      }
      case R.layout.common_item_major_code: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_major_code_0".equals(tag)) {
          return new MajorCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_major_code is invalid. Received: " + tag);
      }
      // The _zj suffix stays in the class name as MajorDetailZjBinding. In getLayoutId the tag
      // "layout/common_item_major_detail_zj_0" returns this same id, so a view inflated from this
      // layout passes both lookups.
      case R.layout.common_item_major_detail_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_major_detail_zj_0".equals(tag)) {
          return new MajorDetailZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_major_detail_zj is invalid. Received: " + tag);
      }
      case R.layout.common_item_major_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_major_icon_0".equals(tag)) {
          return new MajorIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_major_icon is invalid. Received: " + tag);
      }
      case R.layout.common_item_record_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_record_search_0".equals(tag)) {
          return new RecordSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_record_search is invalid. Received: " + tag);
      }
      // Three text item layouts and a single-line one sit side by side. Each tag is the layout
      // name followed by _0, so common_item_text gives "layout/common_item_text_0" and
      // common_item_text_2 gives "layout/common_item_text_2_0". Because those strings differ, a
      // text_2 view passed with this id throws instead of building TextItemBinding.
      case R.layout.common_item_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_text_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_text is invalid. Received: " + tag);
      }
      case R.layout.common_item_text_2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_text_2_0".equals(tag)) {
          return new TextItem2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_text_2 is invalid. Received: " + tag);
      }
      case R.layout.common_item_text_3: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_text_3_0".equals(tag)) {
          return new TextItem3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_text_3 is invalid. Received: " + tag);
      }
      // The single-line layout builds SingleLineTextBinding, which splits the word and moves Text
      // to the end. This is the last common_ case in this switch, but common_searcher_bind is
      // matched in the final switch, so a search for common_ layouts must look there too.
      case R.layout.common_item_text_singleline: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_item_text_singleline_0".equals(tag)) {
          return new SingleLineTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_item_text_singleline is invalid. Received: " + tag);
      }
    }
    // This is the consult_ switch. Its binding classes come from component_consult.databinding, a
    // databinding package, while common_work and component_form use binding packages. The imports
    // for these classes name that package.
    switch(localizedLayoutId) {
      // The class rearranges the name as FragmentConsultExpertListBinding, with Fragment as a
      // prefix and the consult_ start dropped. The other two consult_fragment_ layouts follow the
      // same pattern.
      case R.layout.consult_fragment_consult_expert_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_fragment_consult_expert_list_0".equals(tag)) {
          return new FragmentConsultExpertListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_fragment_consult_expert_list is invalid. Received: " + tag);
      }
      // The going chat and going operate fragments are separate layouts. Their classes,
      // FragmentConsultGoingChatBinding and FragmentConsultGoingOperateBinding, differ only in the
      // last word, and so do their tags, so each view passes only under its own id.
      case R.layout.consult_fragment_consult_going_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_fragment_consult_going_chat_0".equals(tag)) {
          return new FragmentConsultGoingChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_fragment_consult_going_chat is invalid. Received: " + tag);
      }
      case R.layout.consult_fragment_consult_going_operate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_fragment_consult_going_operate_0".equals(tag)) {
          return new FragmentConsultGoingOperateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_fragment_consult_going_operate is invalid. Received: " + tag);
      }
      // consult_item_chat builds ChatItemBinding, which drops consult_ and swaps item and chat.
      // The bubble layouts below do not follow this pattern.
      case R.layout.consult_item_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_item_chat_0".equals(tag)) {
          return new ChatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_chat is invalid. Received: " + tag);
      }
      // Among the consult items after chat, only this one drops Item from its class, giving
      // ImBubbleMyselfBinding. The other bubble, the tip bubble and the loading-top layout build
      // ItemImBubbleOtherBinding, ItemImBubbleTipBinding and ItemImLoadingTopBinding.
      case R.layout.consult_item_im_bubble_myself: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_item_im_bubble_myself_0".equals(tag)) {
          return new ImBubbleMyselfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_im_bubble_myself is invalid. Received: " + tag);
      }
      case R.layout.consult_item_im_bubble_other: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_item_im_bubble_other_0".equals(tag)) {
          return new ItemImBubbleOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_im_bubble_other is invalid. Received: " + tag);
      }
      case R.layout.consult_item_im_bubble_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_item_im_bubble_tip_0".equals(tag)) {
          return new ItemImBubbleTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_im_bubble_tip is invalid. Received: " + tag);
      }
      // The loading-top item is the last case in this switch. consult_activity_consult_going is
      // not here but in the final switch, so its id passes through every switch in between before
      // it is matched.
      case R.layout.consult_item_im_loading_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_item_im_loading_top_0".equals(tag)) {
          return new ItemImLoadingTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_item_im_loading_top is invalid. Received: " + tag);
      }
    }
    // form_activity_ layouts. The edit-by-major-of-univ screen builds
    // FormEditByMajorOfUnivBinding, not an Activity-prefixed class.
    switch(localizedLayoutId) {
      // These form_activity_ classes come from component_form.binding. The auto, detail and
      // edit-by-major-list layouts build Activity-prefixed classes, and the list, list zj, main
      // and operate-tip layouts build FormActivity-prefixed ones. The sh and zj edit layouts build
      // FormEdit-prefixed classes with no Activity at all.
      case R.layout.form_activity_form_auto: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_auto_0".equals(tag)) {
          return new ActivityFormAutoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_auto is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_detail_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_detail_zj_0".equals(tag)) {
          return new ActivityFormDetailZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_detail_zj is invalid. Received: " + tag);
      }
      // A view from form_activity_form_edit_by_major_of_univ has a tag without _list. It fails the
      // equality test here and throws, and an edit-by-major-list view sent with the next case's id
      // fails the same way.
      case R.layout.form_activity_form_edit_by_major_list_of_univ: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_edit_by_major_list_of_univ_0".equals(tag)) {
          return new ActivityFormEditByMajorListOfUnivBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_edit_by_major_list_of_univ is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_edit_by_major_of_univ: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_edit_by_major_of_univ_0".equals(tag)) {
          return new FormEditByMajorOfUnivBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_edit_by_major_of_univ is invalid. Received: " + tag);
      }
      // The sh and zj edit layouts have separate ids and separate classes, FormEditShBinding and
      // FormEditZjBinding. Their tags differ only in that suffix, so a zj view sent with the sh id
      // fails the test and throws.
      case R.layout.form_activity_form_edit_sh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_edit_sh_0".equals(tag)) {
          return new FormEditShBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_edit_sh is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_edit_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_edit_zj_0".equals(tag)) {
          return new FormEditZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_edit_zj is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_list_0".equals(tag)) {
          return new FormActivityFormListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_list is invalid. Received: " + tag);
      }
      // The list and list_zj layouts differ only by _zj. "layout/form_activity_form_list_0" and
      // "layout/form_activity_form_list_zj_0" are distinct strings, so each view passes only under
      // its own id.
      case R.layout.form_activity_form_list_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_list_zj_0".equals(tag)) {
          return new FormActivityFormListZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_list_zj is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_main_0".equals(tag)) {
          return new FormActivityFormMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_main is invalid. Received: " + tag);
      }
      case R.layout.form_activity_form_operate_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_activity_form_operate_tip_0".equals(tag)) {
          return new FormActivityFormOperateTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_activity_form_operate_tip is invalid. Received: " + tag);
      }
    }
    // form_fragment_ layouts.
    switch(localizedLayoutId) {
      // Only form_fragment_form_auto keeps the second Form in its class,
      // FormFragmentFormAutoBinding. The edit-by, self and swith layouts drop it, as in
      // FormFragmentEditByMajorBinding.
      case R.layout.form_fragment_form_auto: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_auto_0".equals(tag)) {
          return new FormFragmentFormAutoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_auto is invalid. Received: " + tag);
      }
      case R.layout.form_fragment_form_edit_by_major: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_edit_by_major_0".equals(tag)) {
          return new FormFragmentEditByMajorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_edit_by_major is invalid. Received: " + tag);
      }
      // edit_by_univ and edit_by_univ_list are separate layouts. Because
      // "layout/form_fragment_form_edit_by_univ_0" and
      // "layout/form_fragment_form_edit_by_univ_list_0" differ, a list view is refused here rather
      // than bound as FormFragmentEditByUnivBinding.
      case R.layout.form_fragment_form_edit_by_univ: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_edit_by_univ_0".equals(tag)) {
          return new FormFragmentEditByUnivBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_edit_by_univ is invalid. Received: " + tag);
      }
      case R.layout.form_fragment_form_edit_by_univ_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_edit_by_univ_list_0".equals(tag)) {
          return new FormFragmentEditByUnivListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_edit_by_univ_list is invalid. Received: " + tag);
      }
      case R.layout.form_fragment_form_self: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_self_0".equals(tag)) {
          return new FormFragmentSelfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_self is invalid. Received: " + tag);
      }
      // The case label, the tag and the class all spell the name as swith. Matching is exact, so a
      // tag with any other spelling throws here, and getLayoutId gives 0 for it.
      case R.layout.form_fragment_form_swith: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_fragment_form_swith_0".equals(tag)) {
          return new FormFragmentSwithBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_fragment_form_swith is invalid. Received: " + tag);
      }
    }
    // form_item_ layouts, except form_item_batch_score, which is handled in the last switch.
    switch(localizedLayoutId) {
      // This switch holds three form_item_ layouts, and their class names keep Form and Item
      // together, as FormItemMajorBinding. The _sh variant has its own id, tag and class,
      // FormItemMajorShBinding.
      case R.layout.form_item_major: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_item_major_0".equals(tag)) {
          return new FormItemMajorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_item_major is invalid. Received: " + tag);
      }
      case R.layout.form_item_major_sh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_item_major_sh_0".equals(tag)) {
          return new FormItemMajorShBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_item_major_sh is invalid. Received: " + tag);
      }
      case R.layout.form_item_univ_edit_sh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_item_univ_edit_sh_0".equals(tag)) {
          return new FormItemUnivEditShBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_item_univ_edit_sh is invalid. Received: " + tag);
      }
    }
    // layout_touch_state, then the live_ layouts.
    switch(localizedLayoutId) {
      // This switch opens with layout_touch_state, whose TouchHost class comes from
      // common_work.binding. Every other case in this switch builds a class from
      // component_live.databinding.
      case R.layout.layout_touch_state: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_touch_state_0".equals(tag)) {
          // The binding class names do not follow the layout names, as with TouchHost for
          // layout_touch_state. Use this table, not the naming, to find the class for a layout.
          return new TouchHost(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_touch_state is invalid. Received: " + tag);
      }
      // Live activity layouts drop the activity_live_ words from the class, so
      // live_activity_live_attention builds LiveAttentionBinding and live_activity_live_home
      // builds LiveHomeBinding. The live_fragment_ cases further down drop fragment_live_ the same
      // way, as with LiveCourseHomeBinding.
      case R.layout.live_activity_live_attention: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_attention_0".equals(tag)) {
          return new LiveAttentionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_attention is invalid. Received: " + tag);
      }
      // The attention detail activity builds LiveAttentionDetailBinding, and the
      // live_fragment_live_attention_detail_info layout further down builds
      // LiveAttentionDetailInfoBinding. Their tags differ by _info, so neither view is accepted
      // under the other's id.
      case R.layout.live_activity_live_attention_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_attention_detail_0".equals(tag)) {
          return new LiveAttentionDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_attention_detail is invalid. Received: " + tag);
      }
      case R.layout.live_activity_live_collection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_collection_0".equals(tag)) {
          return new LiveCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_collection is invalid. Received: " + tag);
      }
      case R.layout.live_activity_live_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_home_0".equals(tag)) {
          return new LiveHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_home is invalid. Received: " + tag);
      }
      case R.layout.live_activity_live_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_pay_0".equals(tag)) {
          return new LivePayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_pay is invalid. Received: " + tag);
      }
      case R.layout.live_activity_live_study_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_study_record_0".equals(tag)) {
          return new LiveStudyRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_study_record is invalid. Received: " + tag);
      }
      // Three video layouts are kept apart: the video detail activity, the video play with im
      // activity and, further down, the live_fragment_live_video_play fragment. Each has its own
      // id, tag and class.
      case R.layout.live_activity_live_video_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_video_detail_0".equals(tag)) {
          return new LiveVideoDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_video_detail is invalid. Received: " + tag);
      }
      case R.layout.live_activity_live_video_play_with_im: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_activity_live_video_play_with_im_0".equals(tag)) {
          return new LiveVideoPlayWithImBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_activity_live_video_play_with_im is invalid. Received: " + tag);
      }
      // The two live_detail_ layouts have no activity or fragment word, so their classes keep
      // detail and general, as LiveDetailCourseGeneralBinding here and
      // LiveDetailLessonGeneralBinding next.
      case R.layout.live_detail_course_general: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_detail_course_general_0".equals(tag)) {
          return new LiveDetailCourseGeneralBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_course_general is invalid. Received: " + tag);
      }
      case R.layout.live_detail_lesson_general: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_detail_lesson_general_0".equals(tag)) {
          return new LiveDetailLessonGeneralBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_detail_lesson_general is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_attention_detail_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_attention_detail_info_0".equals(tag)) {
          return new LiveAttentionDetailInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_attention_detail_info is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_course_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_course_home_0".equals(tag)) {
          return new LiveCourseHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_course_home is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_course_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_course_list_0".equals(tag)) {
          return new LiveCourseListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_course_list is invalid. Received: " + tag);
      }
      // live_fragment_live_im_group builds LiveImGroupBinding. It is a fragment layout, separate
      // from the live_item_im_ item layouts further down, and none of their tags equals this one.
      case R.layout.live_fragment_live_im_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_im_group_0".equals(tag)) {
          return new LiveImGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_im_group is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_lesson_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_lesson_list_0".equals(tag)) {
          return new LiveLessonListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_lesson_list is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_user_center: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_user_center_0".equals(tag)) {
          return new LiveUserCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_user_center is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_video_appointment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_video_appointment_0".equals(tag)) {
          return new LiveVideoAppointmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_video_appointment is invalid. Received: " + tag);
      }
      case R.layout.live_fragment_live_video_play: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_fragment_live_video_play_0".equals(tag)) {
          return new LiveVideoPlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_live_video_play is invalid. Received: " + tag);
      }
      // Live item classes keep Item, unlike the activity and fragment ones. live_item_attention
      // builds LiveItemAttentionBinding, a separate class from the LiveAttentionBinding built for
      // the attention activity above.
      case R.layout.live_item_attention: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_attention_0".equals(tag)) {
          return new LiveItemAttentionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_attention is invalid. Received: " + tag);
      }
      case R.layout.live_item_course: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_course_0".equals(tag)) {
          return new LiveItemCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_course is invalid. Received: " + tag);
      }
      // The live im item layouts mirror the consult items in name but build separate classes from
      // component_live.databinding. A view tagged "layout/consult_item_im_bubble_myself_0" passed
      // with this id throws, because only "layout/live_item_im_bubble_myself_0" is accepted here.
      case R.layout.live_item_im_bubble_myself: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_bubble_myself_0".equals(tag)) {
          return new LiveItemImBubbleMyselfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_bubble_myself is invalid. Received: " + tag);
      }
      case R.layout.live_item_im_bubble_other: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_bubble_other_0".equals(tag)) {
          return new LiveItemImBubbleOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_bubble_other is invalid. Received: " + tag);
      }
      case R.layout.live_item_im_bubble_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_bubble_tip_0".equals(tag)) {
          return new LiveItemImBubbleTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_bubble_tip is invalid. Received: " + tag);
      }
      case R.layout.live_item_im_loading_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_loading_top_0".equals(tag)) {
          return new LiveItemImLoadingTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_loading_top is invalid. Received: " + tag);
      }
      case R.layout.live_item_im_notice_enter: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_notice_enter_0".equals(tag)) {
          return new LiveItemImNoticeEnterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_notice_enter is invalid. Received: " + tag);
      }
      // The enter and num notice items are separate layouts that build
      // LiveItemImNoticeEnterBinding and LiveItemImNoticeNumBinding. The consult switch has no
      // notice layouts, so these two items exist only in the live set.
      case R.layout.live_item_im_notice_num: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_notice_num_0".equals(tag)) {
          return new LiveItemImNoticeNumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_notice_num is invalid. Received: " + tag);
      }
      // live_item_im_operate builds LiveItemImOperateBinding. layout_im_operate in the final
      // switch builds ImOperateBinding from common_work.binding instead, and the two layouts have
      // distinct ids and tags.
      case R.layout.live_item_im_operate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_im_operate_0".equals(tag)) {
          return new LiveItemImOperateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_im_operate is invalid. Received: " + tag);
      }
      case R.layout.live_item_lesson: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_lesson_0".equals(tag)) {
          return new LiveItemLessonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_lesson is invalid. Received: " + tag);
      }
      // The recommend variant is a layout of its own. A live_item_lesson view sent with this id
      // throws, and the reverse throws too, because the tags differ by _recommend.
      case R.layout.live_item_lesson_recommend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/live_item_lesson_recommend_0".equals(tag)) {
          return new LiveItemLessonRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_item_lesson_recommend is invalid. Received: " + tag);
      }
    }
    // match_ layouts. The batch chooser builds MatchBatchChooserBinding from the common_work
    // package, not from component_match.
    switch(localizedLayoutId) {
      // Match classes come from component_match.databinding and end in an upper-case ZJ, as in
      // MatchMainZJBinding, while other packages use Zj. Java class names are case-sensitive, so
      // the imports must use exactly this spelling.
      case R.layout.match_activity_match_main_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/match_activity_match_main_zj_0".equals(tag)) {
          return new MatchMainZJBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for match_activity_match_main_zj is invalid. Received: " + tag);
      }
      // match_activity_xgk_grade_add builds XgkGradeAddBinding, dropping the match_activity_
      // prefix. It sits here with the other match_ layouts, not with the user_ grade layouts,
      // which build different classes.
      case R.layout.match_activity_xgk_grade_add: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/match_activity_xgk_grade_add_0".equals(tag)) {
          return new XgkGradeAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for match_activity_xgk_grade_add is invalid. Received: " + tag);
      }
      case R.layout.match_fragment_match_batch_chooser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/match_fragment_match_batch_chooser_0".equals(tag)) {
          return new MatchBatchChooserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for match_fragment_match_batch_chooser is invalid. Received: " + tag);
      }
      // The grade zj and rank zj match fragments build MatchGradeZJBinding and MatchRankZJBinding.
      // The common_fragment_grade_chooser and common_fragment_rank_chooser layouts are separate
      // ids with separate classes, so none of them can stand in for another.
      case R.layout.match_fragment_match_grade_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/match_fragment_match_grade_zj_0".equals(tag)) {
          return new MatchGradeZJBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for match_fragment_match_grade_zj is invalid. Received: " + tag);
      }
      case R.layout.match_fragment_match_rank_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/match_fragment_match_rank_zj_0".equals(tag)) {
          return new MatchRankZJBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for match_fragment_match_rank_zj is invalid. Received: " + tag);
      }
    }
    // univ_activity_ layouts.
    switch(localizedLayoutId) {
      // The univ_ classes come from the componet_univ.binding package, and every univ import uses
      // that spelling. univ_activity_univ_list builds UnivListBinding, and
      // univ_fragment_univ_list_show further down builds UnivListShowBinding, with tags that
      // differ by _show.
      case R.layout.univ_activity_univ_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_activity_univ_list_0".equals(tag)) {
          return new UnivListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_activity_univ_list is invalid. Received: " + tag);
      }
      // This class drops the _zj suffix, giving UnivMajorListBinding. univ_fragment_major_list_zj
      // further down keeps it as MajorListZjBinding, so the suffix cannot be used to guess the
      // class.
      case R.layout.univ_activity_univ_major_list_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_activity_univ_major_list_zj_0".equals(tag)) {
          return new UnivMajorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_activity_univ_major_list_zj is invalid. Received: " + tag);
      }
      case R.layout.univ_activity_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_activity_zj_0".equals(tag)) {
          return new UnivZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_activity_zj is invalid. Received: " + tag);
      }
    }
    // univ_fragment_ layouts.
    switch(localizedLayoutId) {
      // Fragment and item versions of the same content build different classes.
      // univ_fragment_common_enroll builds CommonEnrollBinding, while univ_item_common_enroll
      // builds UnivItemCommonEnrollBinding. The common recruit pair and the zj enroll pair follow
      // the same split.
      case R.layout.univ_fragment_common_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_common_enroll_0".equals(tag)) {
          return new CommonEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_common_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_fragment_common_recruit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_common_recruit_0".equals(tag)) {
          return new CommonRecruitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_common_recruit is invalid. Received: " + tag);
      }
      case R.layout.univ_fragment_major_list_zj: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_major_list_zj_0".equals(tag)) {
          return new MajorListZjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_major_list_zj is invalid. Received: " + tag);
      }
      case R.layout.univ_fragment_univ_list_show: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_univ_list_show_0".equals(tag)) {
          return new UnivListShowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_univ_list_show is invalid. Received: " + tag);
      }
      case R.layout.univ_fragment_zj_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_zj_enroll_0".equals(tag)) {
          return new ZjEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_zj_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_fragment_zj_recruit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_fragment_zj_recruit_0".equals(tag)) {
          // The zj recruit fragment builds RecruitBinding, while univ_fragment_common_recruit
          // builds CommonRecruitBinding. Mixing the two up still compiles but binds the wrong
          // class.
          return new RecruitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_fragment_zj_recruit is invalid. Received: " + tag);
      }
    }
    // univ_item_ layouts.
    switch(localizedLayoutId) {
      // Some item layouts here drop univ_item_: the child enroll, code sh and group enroll layouts
      // build ChildEnrollBinding, CodeShBinding and GroupEnrollBinding. The common enroll, common
      // recruit, univ sh and zj enroll layouts keep the UnivItem prefix.
      case R.layout.univ_item_child_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_child_enroll_0".equals(tag)) {
          return new ChildEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_child_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_item_code_sh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_code_sh_0".equals(tag)) {
          return new CodeShBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_code_sh is invalid. Received: " + tag);
      }
      case R.layout.univ_item_common_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_common_enroll_0".equals(tag)) {
          return new UnivItemCommonEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_common_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_item_common_recruit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_common_recruit_0".equals(tag)) {
          return new UnivItemCommonRecruitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_common_recruit is invalid. Received: " + tag);
      }
      case R.layout.univ_item_group_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_group_enroll_0".equals(tag)) {
          return new GroupEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_group_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_item_univ_sh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_univ_sh_0".equals(tag)) {
          return new UnivItemUnivShBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_univ_sh is invalid. Received: " + tag);
      }
      case R.layout.univ_item_zj_enroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_zj_enroll_0".equals(tag)) {
          return new UnivItemZjEnrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_zj_enroll is invalid. Received: " + tag);
      }
      case R.layout.univ_item_zj_recruit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/univ_item_zj_recruit_0".equals(tag)) {
          // The item layout for zj recruit maps to RecruitItemBinding, not to a class named after
          // the layout.
          return new RecruitItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for univ_item_zj_recruit is invalid. Received: " + tag);
      }
    }
    // user_activity_ layouts.
    switch(localizedLayoutId) {
      // The user_ classes come from component_user.databinding. The grade add activity builds
      // UserGradeAddJsBinding, and the grade add-edit fragment builds UserGradeAddEditJsBinding, a
      // distinct class with a distinct tag.
      case R.layout.user_activity_user_grade_add_js: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_activity_user_grade_add_js_0".equals(tag)) {
          return new UserGradeAddJsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_activity_user_grade_add_js is invalid. Received: " + tag);
      }
      case R.layout.user_activity_user_rank_add_js: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_activity_user_rank_add_js_0".equals(tag)) {
          return new UserRankAddJsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_activity_user_rank_add_js is invalid. Received: " + tag);
      }
    }
    // user_fragment_ layouts.
    switch(localizedLayoutId) {
      // These user_fragment_ cases close the module-prefixed switches. An id that none of them
      // lists goes on to the final switch, and if that switch does not list it either, the method
      // returns null.
      case R.layout.user_fragment_user_grade_add_edit_js: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_fragment_user_grade_add_edit_js_0".equals(tag)) {
          return new UserGradeAddEditJsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_user_grade_add_edit_js is invalid. Received: " + tag);
      }
      case R.layout.user_fragment_user_rank_add_edit_js: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/user_fragment_user_rank_add_edit_js_0".equals(tag)) {
          // The rank layout builds RankAddEditJsBinding, with no User prefix, unlike its grade
          // counterpart above.
          return new RankAddEditJsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_fragment_user_rank_add_edit_js is invalid. Received: " + tag);
      }
    }
    // This switch mixes prefixes, so common_searcher_bind, title_bar_bind, form_item_batch_score
    // and form_text_grid_item live here and not in the switches for their prefixes. Check this
    // switch too before adding one of those layouts elsewhere, or it would be listed twice.
    switch(localizedLayoutId) {
      // activity_gzgz_info, the first case here, has no module prefix. It builds
      // ActivityGzgzInfoBinding from common_work.binding.
      case R.layout.activity_gzgz_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_gzgz_info_0".equals(tag)) {
          return new ActivityGzgzInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gzgz_info is invalid. Received: " + tag);
      }
      // The _bind ending is part of the layout name, so it appears in the tag before _0, as
      // "layout/common_searcher_bind_0". The class drops it and is named CommonSearcherBinding.
      case R.layout.common_searcher_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/common_searcher_bind_0".equals(tag)) {
          return new CommonSearcherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_searcher_bind is invalid. Received: " + tag);
      }
      // consult_activity_consult_going is also matched here, not in the consult_ switch. Its
      // class, ActivityConsultGoingBinding from component_consult.databinding, is built only after
      // every earlier switch has passed over the id.
      case R.layout.consult_activity_consult_going: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/consult_activity_consult_going_0".equals(tag)) {
          return new ActivityConsultGoingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for consult_activity_consult_going is invalid. Received: " + tag);
      }
      // FormItemBatchScoreBinding comes from component_form.binding even though this case sits
      // outside the form_ switches. Its tag follows the usual form,
      // "layout/form_item_batch_score_0".
      case R.layout.form_item_batch_score: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_item_batch_score_0".equals(tag)) {
          return new FormItemBatchScoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_item_batch_score is invalid. Received: " + tag);
      }
      // FormTextGridItemBinding keeps the layout's word order, form text grid item.
      // common_item_text, by contrast, is reversed to TextItemBinding.
      case R.layout.form_text_grid_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/form_text_grid_item_0".equals(tag)) {
          return new FormTextGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for form_text_grid_item is invalid. Received: " + tag);
      }
      // item_click_choice and item_univ_general build ItemClickChoiceBinding and
      // ItemUnivGeneralBinding, both from common_work.binding. Both keep the Item prefix that the
      // common_item_ layouts drop.
      case R.layout.item_click_choice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_click_choice_0".equals(tag)) {
          return new ItemClickChoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_click_choice is invalid. Received: " + tag);
      }
      case R.layout.item_univ_general: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_univ_general_0".equals(tag)) {
          return new ItemUnivGeneralBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_univ_general is invalid. Received: " + tag);
      }
      case R.layout.layout_im_operate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_im_operate_0".equals(tag)) {
          return new ImOperateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_im_operate is invalid. Received: " + tag);
      }
      // layout_recyclerview builds RecyclerViewBinding, dropping layout_ and splitting the last
      // word. layout_im_operate above drops layout_ the same way and becomes ImOperateBinding.
      case R.layout.layout_recyclerview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_recyclerview_0".equals(tag)) {
          return new RecyclerViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
      }
      // title_bar_bind builds CommonTitleBarBinding. The class gains a Common prefix that the
      // layout name lacks and drops _bind, as common_searcher_bind does.
      case R.layout.title_bar_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/title_bar_bind_0".equals(tag)) {
          return new CommonTitleBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for title_bar_bind is invalid. Received: " + tag);
      }
    }
    // No switch listed the id, so null means this mapper has no binding for it.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout id. A null tag, or any tag not listed here,
   * gives 0, which is never a valid resource id.
   */
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is turned into 0 before the
    // switch is reached.
    if (tag == null) {
      // Returning 0 for null gives the same answer as for an unknown tag, so a 0 result alone
      // cannot tell a missing tag from an unlisted one.
      return 0;
    }
    // Case order has no effect, because each tag is matched by string equality. New tags can go in
    // any position.
    switch(tag) {
      // A Java String switch compares by hashCode and then by equals, so matching is exact and
      // case-sensitive. "layout/common_item_major_icon_0" returns this id, while
      // "Layout/common_item_major_icon_0", or the same text with a trailing space, falls to the
      // default and gives 0. Passing the returned id with a view that carries this tag to
      // getDataBinder builds MajorIconBinding.
      case "layout/common_item_major_icon_0":
        return R.layout.common_item_major_icon;
      case "layout/live_fragment_live_lesson_list_0":
        return R.layout.live_fragment_live_lesson_list;
      case "layout/live_item_lesson_recommend_0":
        return R.layout.live_item_lesson_recommend;
      case "layout/common_item_form_0":
        return R.layout.common_item_form;
      case "layout/common_fragment_rank_batch_chooser_0":
        return R.layout.common_fragment_rank_batch_chooser;
      case "layout/univ_item_common_recruit_0":
        return R.layout.univ_item_common_recruit;
      case "layout/univ_item_zj_enroll_0":
        return R.layout.univ_item_zj_enroll;
      case "layout/layout_im_operate_0":
        return R.layout.layout_im_operate;
      case "layout/form_activity_form_detail_zj_0":
        return R.layout.form_activity_form_detail_zj;
      // form_text_grid_item is found here by its tag even though getDataBinder handles its id only
      // in its final switch. This lookup has no grouping, so a layout's place in getDataBinder
      // does not affect it.
      case "layout/form_text_grid_item_0":
        return R.layout.form_text_grid_item;
      case "layout/live_activity_live_attention_detail_0":
        return R.layout.live_activity_live_attention_detail;
      case "layout/live_item_im_operate_0":
        return R.layout.live_item_im_operate;
      case "layout/common_fragment_grade_batch_chooser_0":
        return R.layout.common_fragment_grade_batch_chooser;
      case "layout/common_item_text_0":
        return R.layout.common_item_text;
      case "layout/form_item_major_sh_0":
        return R.layout.form_item_major_sh;
      case "layout/univ_fragment_common_enroll_0":
        return R.layout.univ_fragment_common_enroll;
      case "layout/univ_fragment_major_list_zj_0":
        return R.layout.univ_fragment_major_list_zj;
      case "layout/common_item_text_2_0":
        return R.layout.common_item_text_2;
      // "layout/common_item_text_3_0", "layout/common_item_text_2_0" and
      // "layout/common_item_text_0" are three distinct strings, so each of them returns its own
      // id.
      case "layout/common_item_text_3_0":
        // Every case above either returns a binding or throws. Control reaches this switch only
        // when the id matched none of the earlier cases, and the same holds for each switch after
        // it. An id listed in two switches would only ever reach the first one.
        return R.layout.common_item_text_3;
      case "layout/form_item_batch_score_0":
        return R.layout.form_item_batch_score;
      case "layout/univ_fragment_zj_enroll_0":
        return R.layout.univ_fragment_zj_enroll;
      case "layout/consult_item_chat_0":
        return R.layout.consult_item_chat;
      case "layout/live_fragment_live_video_appointment_0":
        return R.layout.live_fragment_live_video_appointment;
      case "layout/item_univ_general_0":
        return R.layout.item_univ_general;
      case "layout/consult_activity_consult_going_0":
        return R.layout.consult_activity_consult_going;
      // The zj recruit fragment's tag returns its own id, and getDataBinder with that id and tag
      // builds RecruitBinding. "layout/univ_item_zj_recruit_0" instead returns the item id, which
      // builds RecruitItemBinding.
      case "layout/univ_fragment_zj_recruit_0":
        return R.layout.univ_fragment_zj_recruit;
      case "layout/live_fragment_live_user_center_0":
        return R.layout.live_fragment_live_user_center;
      case "layout/consult_item_im_bubble_tip_0":
        return R.layout.consult_item_im_bubble_tip;
      case "layout/consult_item_im_bubble_other_0":
        return R.layout.consult_item_im_bubble_other;
      case "layout/item_click_choice_0":
        return R.layout.item_click_choice;
      // This tag returns the rank add-edit fragment id, which getDataBinder turns into
      // RankAddEditJsBinding. The grade counterpart's tag, a few cases further down, returns a
      // different id.
      case "layout/user_fragment_user_rank_add_edit_js_0":
        return R.layout.user_fragment_user_rank_add_edit_js;
      case "layout/consult_item_im_bubble_myself_0":
        return R.layout.consult_item_im_bubble_myself;
      case "layout/common_item_record_search_0":
        return R.layout.common_item_record_search;
      case "layout/form_fragment_form_edit_by_major_0":
        return R.layout.form_fragment_form_edit_by_major;
      case "layout/univ_item_group_enroll_0":
        return R.layout.univ_item_group_enroll;
      case "layout/form_fragment_form_swith_0":
        return R.layout.form_fragment_form_swith;
      case "layout/univ_fragment_common_recruit_0":
        return R.layout.univ_fragment_common_recruit;
      case "layout/live_fragment_live_video_play_0":
        return R.layout.live_fragment_live_video_play;
      case "layout/match_activity_match_main_zj_0":
        return R.layout.match_activity_match_main_zj;
      case "layout/activity_gzgz_info_0":
        return R.layout.activity_gzgz_info;
      case "layout/univ_activity_univ_major_list_zj_0":
        return R.layout.univ_activity_univ_major_list_zj;
      case "layout/common_fragment_rank_chooser_0":
        return R.layout.common_fragment_rank_chooser;
      case "layout/common_item_text_singleline_0":
        return R.layout.common_item_text_singleline;
      case "layout/live_activity_live_study_record_0":
        return R.layout.live_activity_live_study_record;
      case "layout/form_activity_form_auto_0":
        return R.layout.form_activity_form_auto;
      case "layout/common_fragment_grade_chooser_0":
        return R.layout.common_fragment_grade_chooser;
      case "layout/univ_fragment_univ_list_show_0":
        return R.layout.univ_fragment_univ_list_show;
      case "layout/live_item_lesson_0":
        return R.layout.live_item_lesson;
      case "layout/live_activity_live_home_0":
        return R.layout.live_activity_live_home;
      case "layout/live_fragment_live_attention_detail_info_0":
        return R.layout.live_fragment_live_attention_detail_info;
      case "layout/form_activity_form_edit_by_major_of_univ_0":
        return R.layout.form_activity_form_edit_by_major_of_univ;
      case "layout/form_fragment_form_auto_0":
        return R.layout.form_fragment_form_auto;
      case "layout/form_activity_form_list_0":
        return R.layout.form_activity_form_list;
      case "layout/form_activity_form_main_0":
        return R.layout.form_activity_form_main;
      case "layout/live_item_im_bubble_tip_0":
        return R.layout.live_item_im_bubble_tip;
      case "layout/consult_fragment_consult_going_chat_0":
        return R.layout.consult_fragment_consult_going_chat;
      case "layout/common_fragment_record_for_univ_major_0":
        return R.layout.common_fragment_record_for_univ_major;
      case "layout/common_fragment_search_for_univ_major_list_0":
        return R.layout.common_fragment_search_for_univ_major_list;
      case "layout/user_activity_user_grade_add_js_0":
        return R.layout.user_activity_user_grade_add_js;
      case "layout/consult_fragment_consult_expert_list_0":
        return R.layout.consult_fragment_consult_expert_list;
      case "layout/live_activity_live_video_play_with_im_0":
        return R.layout.live_activity_live_video_play_with_im;
      case "layout/univ_item_zj_recruit_0":
        return R.layout.univ_item_zj_recruit;
      case "layout/univ_activity_univ_list_0":
        return R.layout.univ_activity_univ_list;
      case "layout/consult_item_im_loading_top_0":
        return R.layout.consult_item_im_loading_top;
      case "layout/univ_item_child_enroll_0":
        return R.layout.univ_item_child_enroll;
      case "layout/live_activity_live_attention_0":
        return R.layout.live_activity_live_attention;
      case "layout/form_fragment_form_self_0":
        return R.layout.form_fragment_form_self;
      case "layout/title_bar_bind_0":
        return R.layout.title_bar_bind;
      case "layout/live_activity_live_collection_0":
        return R.layout.live_activity_live_collection;
      case "layout/form_item_major_0":
        return R.layout.form_item_major;
      case "layout/univ_activity_zj_0":
        return R.layout.univ_activity_zj;
      case "layout/univ_item_common_enroll_0":
        return R.layout.univ_item_common_enroll;
      case "layout/live_detail_lesson_general_0":
        return R.layout.live_detail_lesson_general;
      case "layout/live_item_attention_0":
        return R.layout.live_item_attention;
      case "layout/form_activity_form_edit_sh_0":
        return R.layout.form_activity_form_edit_sh;
      case "layout/form_activity_form_edit_zj_0":
        return R.layout.form_activity_form_edit_zj;
      case "layout/user_fragment_user_grade_add_edit_js_0":
        return R.layout.user_fragment_user_grade_add_edit_js;
      // The match batch chooser tag returns the id that getDataBinder maps to
      // MatchBatchChooserBinding from common_work.binding, even though the layout name starts with
      // match_.
      case "layout/match_fragment_match_batch_chooser_0":
        return R.layout.match_fragment_match_batch_chooser;
      case "layout/common_item_blank_0":
        return R.layout.common_item_blank;
      case "layout/common_searcher_bind_0":
        return R.layout.common_searcher_bind;
      case "layout/common_delete_0":
        return R.layout.common_delete;
      // The touch state tag returns the id that getDataBinder turns into TouchHost. TouchHost is
      // the only class in this table whose name does not end in Binding.
      case "layout/layout_touch_state_0":
        return R.layout.layout_touch_state;
      case "layout/form_fragment_form_edit_by_univ_0":
        return R.layout.form_fragment_form_edit_by_univ;
      case "layout/live_item_im_bubble_myself_0":
        return R.layout.live_item_im_bubble_myself;
      case "layout/form_activity_form_operate_tip_0":
        return R.layout.form_activity_form_operate_tip;
      case "layout/user_activity_user_rank_add_js_0":
        return R.layout.user_activity_user_rank_add_js;
      case "layout/univ_item_code_sh_0":
        return R.layout.univ_item_code_sh;
      case "layout/live_fragment_live_course_home_0":
        return R.layout.live_fragment_live_course_home;
      case "layout/live_activity_live_video_detail_0":
        return R.layout.live_activity_live_video_detail;
      case "layout/live_fragment_live_course_list_0":
        return R.layout.live_fragment_live_course_list;
      case "layout/match_fragment_match_grade_zj_0":
        return R.layout.match_fragment_match_grade_zj;
      case "layout/live_activity_live_pay_0":
        return R.layout.live_activity_live_pay;
      case "layout/form_activity_form_list_zj_0":
        return R.layout.form_activity_form_list_zj;
      case "layout/layout_recyclerview_0":
        return R.layout.layout_recyclerview;
      case "layout/form_activity_form_edit_by_major_list_of_univ_0":
        return R.layout.form_activity_form_edit_by_major_list_of_univ;
      case "layout/common_item_major_detail_zj_0":
        return R.layout.common_item_major_detail_zj;
      case "layout/live_item_course_0":
        return R.layout.live_item_course;
      case "layout/match_activity_xgk_grade_add_0":
        return R.layout.match_activity_xgk_grade_add;
      case "layout/live_item_im_notice_enter_0":
        return R.layout.live_item_im_notice_enter;
      case "layout/live_fragment_live_im_group_0":
        return R.layout.live_fragment_live_im_group;
      case "layout/match_fragment_match_rank_zj_0":
        return R.layout.match_fragment_match_rank_zj;
      case "layout/live_item_im_loading_top_0":
        return R.layout.live_item_im_loading_top;
      case "layout/univ_item_univ_sh_0":
        return R.layout.univ_item_univ_sh;
      case "layout/consult_fragment_consult_going_operate_0":
        return R.layout.consult_fragment_consult_going_operate;
      case "layout/live_detail_course_general_0":
        return R.layout.live_detail_course_general;
      case "layout/common_activity_search_for_univ_major_0":
        return R.layout.common_activity_search_for_univ_major;
      case "layout/form_fragment_form_edit_by_univ_list_0":
        return R.layout.form_fragment_form_edit_by_univ_list;
      case "layout/live_item_im_notice_num_0":
        return R.layout.live_item_im_notice_num;
      case "layout/common_item_major_code_0":
        return R.layout.common_item_major_code;
      case "layout/live_item_im_bubble_other_0":
        return R.layout.live_item_im_bubble_other;
      case "layout/form_item_univ_edit_sh_0":
        return R.layout.form_item_univ_edit_sh;
      // Any unlisted tag ends here and gets 0, including a listed layout name with a different
      // number after the underscore.
      default:
        break;
    }
    // Reached only by the default branch, so 0 here always means the tag is unknown.
    return 0;
  }

  /**
   * Turns a BR variable id into its variable name, using VariableNames as the table.
   */
  public String convertBrIdToString(int localId) {
    // Negative ids, and ids of 48 or more, return null instead of throwing. For example, 12 gives
    // "data", 47 gives "univBind" and 48 gives null.
    if(localId >= 0 && localId < VariableNames.names.length) {
      // The static initializer sets every index from 0 to 47, so any id that passes the bounds
      // check returns a non-null name. For example, 16 gives "item" and 0 gives "_all".
      return VariableNames.names[localId];
    }
    // Both sides of the range give the same null, so -1 and 100 produce the same result and a
    // caller cannot tell which bound was crossed.
    return null;
  }

    /**
     * This overload is for layouts with several root views. No such layout is mapped here, so it
     * returns null for every id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The views array and the id are ignored. Even the id of a single-root layout such as
        // common_delete gives null here rather than DeleteBinding, so a caller holding a single
        // root must use the View overload.
        return null;
    }

  // Binding variable names, indexed by their BR id
  private static class VariableNames {
    /**
     * The length must stay one more than the highest index set below. Assigning names[48] without
     * growing the array throws ArrayIndexOutOfBoundsException from the static initializer, and the
     * class then fails on its first use.
     */
    static String[] names = new String[48];
    static {
      // Index 0 holds "_all". The names from index 1 up run in alphabetical order, so inserting
      // one shifts every later index.
      names[0] = "_all";
      // audioProgress sits at 1, the first name after the reserved slot, so convertBrIdToString(1)
      // returns it.
      names[1] = "audioProgress";
      names[2] = "bg";
      // click at 3 comes before clickAudio through clickUnRead at 4 to 8, because a string sorts
      // before any longer string that begins with it.
      names[3] = "click";
      names[4] = "clickAudio";
      names[5] = "clickImage";
      names[6] = "clickResend";
      names[7] = "clickSender";
      names[8] = "clickUnRead";
      names[9] = "control";
      names[10] = "course";
      names[11] = "courseBind";
      names[12] = "data";
      names[13] = "hideRecommend";
      names[14] = "isChecked";
      names[15] = "isEditMode";
      names[16] = "item";
      names[17] = "keyword";
      names[18] = "lesson";
      // lessonIMBean at 19 sorts before lessonIMBind at 20, since Be comes before Bi. The two
      // names map to separate ids.
      names[19] = "lessonIMBean";
      names[20] = "lessonIMBind";
      names[21] = "live";
      names[22] = "major";
      names[23] = "majorBind";
      names[24] = "majorListBean";
      names[25] = "money";
      names[26] = "noMore";
      names[27] = "notice";
      names[28] = "overtime";
      names[29] = "piciName";
      // pos, position and positionStr take 30, 31 and 32 in that order, because each one is a
      // prefix of the next.
      names[30] = "pos";
      names[31] = "position";
      names[32] = "positionStr";
      names[33] = "report";
      // The five show names take 34 to 38, sorted by the letters after show: showBottom,
      // showInput, showName, then showTime before showType because i comes before y.
      names[34] = "showBottom";
      names[35] = "showInput";
      names[36] = "showName";
      names[37] = "showTime";
      names[38] = "showType";
      names[39] = "stateStr";
      // text at 40 comes before textForUnRead at 41, and tip, title, type and typeShow follow at
      // 42 to 45. Inserting a new t name anywhere in that run would move every later index, up to
      // univBind.
      names[40] = "text";
      names[41] = "textForUnRead";
      names[42] = "tip";
      names[43] = "title";
      names[44] = "type";
      names[45] = "typeShow";
      names[46] = "univ";
      names[47] = "univBind";
    }
  }
}
