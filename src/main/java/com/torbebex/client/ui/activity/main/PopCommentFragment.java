/*
 * Shows a paged list of comments, or of replies when the "type" argument is 2, for the target id,
 * fetched 20 at a time from the comment list endpoint. The id of the last item received is sent
 * back as a cursor for the next page. Item clicks are gated on login and then like a row, open the
 * delete dialog, or open a bottom input popup whose text is posted by sendComment and inserted
 * into the list. Host messages through onHandleMessage switch the target and reload from the first
 * page. DelCommentEvent posts on EventBus remove a row. The cursor, the held first-page comments
 * and the draft input text are shared across these callbacks.
 */
package com.torbebex.client.ui.activity.main;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.eventbus.DelCommentEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.adapter.PopCommentAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more handler and as the item-click listener given to both adapters; its own
 * onClick does nothing.
 */
public class PopCommentFragment extends BaseFragment implements
   View.OnClickListener, LoadMoreHandler, ItemClickListener {
   @BindView(R.id.optimum_rv)
   OptimumRecyclerView optimumRv;
   @BindView(R.id.no_data)
   TextView noData;
   private PopCommentAdapter commentAdapter;
   private PopCommentAdapter replyAdapter;
   private String logTag = "PopCommentFragment";
   /**
    * Sent as the "eid" request parameter; replaced by host messages 253 and 254 before a reload.
    */
   private int targetId;
   /**
    * Incremented after each non-empty reply page but never sent in a request; paging is driven by
    * lastId.
    */
   private int page = 1;
   /**
    * Cursor sent as the "id" parameter. A value of 0 marks a first-page request, so handlers
    * replace adapter contents instead of appending.
    */
   private int lastId = 0;
   /**
    * Draft text kept across popups so a dismissed input can be restored; reset to "" after
    * confirm.
    */
   private String inputText;
   private int type;
   /**
    * When true, collectPendingComments prepends an empty DataBean as a header row. initViews
    * overwrites this default from the arguments, and the two-argument newInstance sets no
    * "haveTop" key, so Bundle.getBoolean yields false there.
    */
   private boolean haveTop = true;
   /**
    * First-page comments waiting to be merged after the header row; collectPendingComments empties
    * it each time it runs.
    */
   private List<RealExpCommentData.DataBean> pendingComments = new ArrayList<>();

   /**
    * Leaves "haveTop" unset, which makes the header row hidden in comment mode.
    */
   public static PopCommentFragment newInstance(int type, int id) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      bundle.putInt("id", id);
      PopCommentFragment fragment = new PopCommentFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public static PopCommentFragment newInstance(int type, int id, boolean haveTop) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      bundle.putInt("id", id);
      bundle.putBoolean("haveTop", haveTop);
      PopCommentFragment fragment = new PopCommentFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void initViews(View view) {
      // Requires the arguments bundle set by newInstance; getArguments() would be null otherwise.
      type = getArguments().getInt("type");
      targetId = getArguments().getInt("id");
      // Reply mode builds only replyAdapter, and comment mode builds only commentAdapter, so code
      // touching the other adapter needs the matching mode.
      if (type == 2) {
         replyAdapter = new PopCommentAdapter(this, this);
         replyAdapter.setHeaderVisible(false);
         optimumRv.setEmptyOnClick(this);
         optimumRv.setAdapter(replyAdapter);
         optimumRv.setLayoutManager(new LinearLayoutManager(context));
         optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
         optimumRv.setNumberBeforeMoreIsCalled(1);
         optimumRv.setLoadMoreHandler(this);
         // Tapping the empty-state text resets the cursor, clears the list and reloads the first
         // page.
         noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               page = 1;
               lastId = 0;
               replyAdapter.clear();
               noData.setVisibility(View.GONE);
               optimumRv.setVisibility(View.VISIBLE);
               loadReplies();
            }
         });
         loadReplies();
      } else {
         commentAdapter = new PopCommentAdapter(this, this);
         optimumRv.setLayoutManager(new LinearLayoutManager(context));
         optimumRv.setAdapter(commentAdapter);
         optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
         optimumRv.setNumberBeforeMoreIsCalled(0);
         optimumRv.setLoadMoreHandler(this);
         noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               lastId = 0;
               commentAdapter.clear();
               noData.setVisibility(View.GONE);
               optimumRv.setVisibility(View.VISIBLE);
               loadComments();
            }
         });
         // Read only in comment mode, before the first load, so collectPendingComments sees the
         // final value.
         haveTop = getArguments().getBoolean("haveTop");
         if (!haveTop) {
            commentAdapter.setHeaderVisible(false);
         }
         loadComments();
      }
   }

   @Override
   public void loadData() {

   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_me_browse;
   }

   @Override
   public MvpPresenter createPresenter() {
      return null;
   }


   /**
    * 253 retargets and reloads the comment list and also drops held comments; 254 does the same
    * for replies. Each touches only its own adapter, so 253 expects comment mode and 254 reply
    * mode.
    */
   @Override
   public void onHandleMessage(Message msg) {
      super.onHandleMessage(msg);
      switch (msg.what) {
         case 253:
            // msg.obj must be an Integer; the cast unboxes it and throws on anything else.
            targetId = (int) msg.obj;
            commentAdapter.clear();
            page = 1;
            lastId = 0;
            pendingComments.clear();
            loadComments();
            break;
         case 254:
            targetId = (int) msg.obj;
            replyAdapter.clear();
            page = 1;
            lastId = 0;
            loadReplies();
            break;
         // Opens a top-level comment input (fid 0, no row index) for logged-in users, otherwise
         // starts the login screen.
         case 1514:
            if (AppContext.isLoggedIn) {
               showInputPopup(0, -1);
            } else {
               OneLoginActivity.startFromFragment(this, true);
            }
            break;
      }
   }

   @Override
   public void onClick(View v) {

   }

   /**
    * Dispatches on type 1 for comments; every other type loads replies.
    */
   @Override
   public void onLoadMore(LoadMoreContainer loadMoreContainer) {
      if (type == 1) {
         loadComments();
      } else {
         loadReplies();
      }
   }

   /**
    * Dispatches on the id of the clicked child view. Each branch except delete first checks login
    * and sends logged-out users to OneLoginActivity.
    */
   @Override
   public void onItemClick(View view, int position) {
      switch (view.getId()) {
         case R.id.comment_edit:
            if (AppContext.isLoggedIn) {
               showInputPopup(0, -1);
            } else {
               OneLoginActivity.startFromFragment(this, true);
            }
            break;
         case R.id.iv_del:
            // Only opens the dialog with the comment id and position. delComment removes the row
            // later, when a matching DelCommentEvent arrives.
            ShowPopWinowUtil.showDelWriteCommentDiglog(this,
               commentAdapter.getItem(position).getId(),
               "是否确认删除该条评论", position);
            break;
         case R.id.iv_msg_like:
            if (AppContext.isLoggedIn) {
               if (type == 1) {
                  // The position is passed so the success callback can update that same row.
                  likeComment(commentAdapter.getItem(position).getId(), position);
               } else {
                  likeComment(replyAdapter.getItem(position).getId(), position);
               }
            } else {
               OneLoginActivity.startFromFragment(this, true);
            }

            break;
         // A tap on the row itself: comment mode opens a reply popup to that comment, while reply
         // mode sends message 1512 to the host activity's handler, which needs the host to be an
         // MvpBaseActivity.
         default:
            if (AppContext.isLoggedIn) {
               if (type == 1) {
                  showInputPopup(commentAdapter.getItem(position).getId(), position);
               } else {
                  Message.obtain(((MvpBaseActivity) (getActivity())).handler, 1512).sendToTarget();
               }
            } else {
               OneLoginActivity.startFromFragment(this, true);
            }
            break;
      }
   }

   /**
    * Requests up to 20 items after lastId for targetId and updates replyAdapter, the cursor and
    * the load-more state from the response.
    */
   private void loadReplies() {
      OkGo.<RealExpCommentData>get(HttpUrl.experienceCommentListUrl)
         .tag(uuid)
         .params("eid", targetId)
         .params("id", lastId)
         .params("size", 20)
         .params("type", type)
         .execute(new NetCallback<RealExpCommentData>(this) {
            protected void onDataReceived(RealExpCommentData data) {
               LogUtil.printJson(logTag, GsonUtil.toJson(data), "");
               if (ValidateUtil.isNotEmpty(data.getData())) {
                  // A first page replaces the list; later pages are appended.
                  if (lastId == 0) {
                     if (ValidateUtil.isNotEmpty(data.getData())) {
                        replyAdapter.update(data.getData());
                        optimumRv.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                     } else {
                        if (optimumRv != null) {
                           optimumRv.setVisibility(View.GONE);
                           noData.setText("您还没有保存记录，\n如果已经保存，请点击刷新");
                           noData.setVisibility(View.VISIBLE);
                        }
                     }
                  } else {
                     if (ValidateUtil.isNotEmpty(data.getData())) {
                        replyAdapter.addAll(data.getData());
                     } else {
                        if (optimumRv != null) {
                           optimumRv.loadMoreFinish(false, false);
                        }
                     }
                  }
                  // Advances the cursor to the last item's id; for example, a page ending with id
                  // 57 makes the next request send id=57. A last id of 0 stops paging.
                  if (data.getData().get(data.getData().size() - 1).getId() != 0) {
                     lastId = data.getData().get(data.getData().size() - 1).getId();
                  } else {
                     if (optimumRv != null) {
                        optimumRv.loadMoreFinish(false, false);
                     }
                  }

               } else {
                  // An empty response swaps in the empty-state view only on the first page; an
                  // empty later page leaves the loaded rows in place.
                  if (optimumRv != null && lastId == 0) {
                     optimumRv.setVisibility(View.GONE);
                     noData.setText("您还没有保存记录，\n如果已经保存，请点击刷新");
                     noData.setVisibility(View.VISIBLE);
                  }

               }
               // Any non-empty page reports that more may follow, so the end is found only when a
               // later request comes back empty.
               if (ValidateUtil.isNotEmpty(data.getData())) {
                  page++;
                  if (optimumRv != null) {
                     optimumRv.loadMoreFinish(false, true);
                  }
               } else {
                  if (optimumRv != null) {
                     optimumRv.loadMoreFinish(false, false);
                  }
               }
            }

            @Override
            public void onCallResponse(RealExpCommentData response) {
               onDataReceived(response);
            }

            // Any failure hides the list behind the empty-state text, even when earlier pages were
            // loaded.
            @Override
            public void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
               if (optimumRv != null) {
                  optimumRv.setVisibility(View.GONE);
                  noData.setText("您还没有保存记录，\n如果已经保存，请点击刷新");
                  noData.setVisibility(View.VISIBLE);
               }
            }

            @Override
            public void onAfter() {

            }
         });
   }

   /**
    * Sends a like for commentId and, on success, updates the row at position in whichever adapter
    * the current type uses.
    */
   private void likeComment(int commentId, int position) {
      OkGo.<BaseData>get(HttpUrl.addExperienceLikeUrl)
         .tag(uuid)
         .params("commentId", commentId).execute(new NetCallback<BaseData>(this) {
         protected void onLikeSuccess(BaseData data) {
            if (type == 1) {
               // Only an unliked row is changed, so a repeated success does not raise the count
               // twice; for example, isLike 0 with likeCount 4 becomes isLike 1 with likeCount 5,
               // and a second success leaves 5.
               if (commentAdapter.getItem(position).getIsLike() == 0) {
                  commentAdapter.getItem(position).setIsLike(1);
                  int count = commentAdapter.getItem(position).getLikeCount() + 1;
                  commentAdapter.getItem(position).setLikeCount(count);
               }
               commentAdapter.notifyItemChanged(position);
            } else {
               if (replyAdapter.getItem(position).getIsLike() == 0) {
                  replyAdapter.getItem(position).setIsLike(1);
                  int count = replyAdapter.getItem(position).getLikeCount() + 1;
                  replyAdapter.getItem(position).setLikeCount(count);
               }
               replyAdapter.notifyItemChanged(position);
            }
         }

         @Override
         public void onCallResponse(BaseData response) {
            onLikeSuccess(response);
         }

         @Override
         public void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
            // On failure the server message is shown and the row stays unchanged.
            showToast(errorMsg);
         }

         @Override
         public void onAfter() {

         }
      });
   }

   /**
    * Same endpoint and parameters as loadReplies, but it fills commentAdapter, builds the header
    * row on the first page, and only keeps paging after a full page.
    */
   private void loadComments() {
      OkGo.<RealExpCommentData>get(HttpUrl.experienceCommentListUrl)
         .tag(uuid)
         .params("eid", targetId).params("id", lastId)
         .params("size", 20)
         .params("type", type)
         .execute(new NetCallback<RealExpCommentData>(this) {
            protected void onDataReceived(RealExpCommentData data) {
               LogUtil.printJson(logTag, GsonUtil.toJson(data), "");
               if (ValidateUtil.isNotEmpty(data.getData())) {
                  // A non-empty response is processed only when its code is 0.
                  if (data.getCode() == 0) {
                     List<RealExpCommentData.DataBean> mDatas = data.getData();
                     if (lastId == 0) {
                        if (mDatas != null && mDatas.size() > 0) {
                           if (ValidateUtil.isNotEmpty(mDatas)) {
                              // pendingComments gets its own copy of mDatas, so clearing it in
                              // collectPendingComments leaves mDatas intact.
                              pendingComments = new ArrayList<>(mDatas);
                              if (optimumRv != null) {
                                 optimumRv.setVisibility(View.VISIBLE);
                              }
                              commentAdapter.update(collectPendingComments());
                           } else {
                              if (optimumRv != null) {
                                 optimumRv.setVisibility(View.GONE);
                                 noData.setText("暂无作答，点击刷新");
                                 noData.setVisibility(View.VISIBLE);
                              }


                           }
                        } else {
                           if (optimumRv != null) {
                              optimumRv.setVisibility(View.GONE);
                              noData.setText("暂无作答，点击刷新");
                              noData.setVisibility(View.VISIBLE);
                           }

                        }
                     } else {
                        // Later pages are appended without a header row.
                        if (ValidateUtil.isNotEmpty(mDatas)) {
                           if (optimumRv != null) {
                              optimumRv.setVisibility(View.VISIBLE);
                           }
                           commentAdapter.addAll(mDatas);
                        }
                     }
                     // Paging continues only when exactly 20 items came back and the last id is
                     // non-zero. For example, 20 items ending at id 340 set lastId to 340; 13
                     // items end paging.
                     if (data.getData().size() == 20 && mDatas.get(mDatas.size() - 1).getId() != 0) {
                        lastId = mDatas.get(mDatas.size() - 1).getId();
                        if (optimumRv != null) {
                           optimumRv.loadMoreFinish(false, true);
                        }
                     } else {
                        if (optimumRv != null) {
                           optimumRv.loadMoreFinish(false, false);
                        }
                     }

                  }
               } else {
                  // On an empty first page the header row is still added. The empty-state view
                  // appears only when the adapter stays empty, which happens when haveTop is
                  // false.
                  if (lastId == 0) {
                     commentAdapter.addAll(collectPendingComments());
                     if (commentAdapter.getData().size() == 0) {
                        optimumRv.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        noData.setText("暂无作答，点击刷新");
                     }
                     optimumRv.loadMoreFinish(false, false);
                  } else {
                     optimumRv.loadMoreFinish(false, false);
                  }
               }

            }


            @Override
            public void onCallResponse(RealExpCommentData response) {
               onDataReceived(response);
            }

            @Override
            public void onCallError(int errorCode, String errorMsg, Call call, Exception e) {
               // A failed first load still shows the header row and any held comments; in every
               // case, paging is marked finished.
               if (lastId == 0) {
                  commentAdapter.addAll(collectPendingComments());
                  optimumRv.loadMoreFinish(false, false);
               } else {
                  optimumRv.loadMoreFinish(false, false);
               }
            }

            @Override
            public void onAfter() {

            }

         });

   }

   /**
    * Builds the list as an optional empty header DataBean followed by the held comments, then
    * clears the held list so each batch is used once. For example, with haveTop true and 3 held
    * comments it returns 4 items and leaves pendingComments empty.
    */
   private List<RealExpCommentData.DataBean> collectPendingComments() {
      List<RealExpCommentData.DataBean> result = new ArrayList<>();
      if (haveTop)
         result.add(new RealExpCommentData.DataBean());
      if (ValidateUtil.isNotEmpty(pendingComments)) {
         result.addAll(pendingComments);
      }
      pendingComments.clear();
      return result;
   }

   /**
    * A fid of 0 means a new top-level comment; any other fid is the id of the comment being
    * replied to and is posted as replyId. An index of -1 means there is no row whose user name can
    * go in the hint.
    */
   private void showInputPopup(final int fid, final int index) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply, null);
      final EditText editText = view.findViewById(R.id.et_message);
      editText.setTextIsSelectable(true);

      TextView confirm = view.findViewById(R.id.tv_confirm);
      final PopupWindow popupWindow;
      if (fid == 0) {
         confirm.setText("留言");
      } else {
         confirm.setText("回复");
         // Reads commentAdapter, so a reply hint needs comment mode and a valid row index.
         if (index != -1)
            editText.setHint("回复@" + commentAdapter.getItem(index).getUserName());
      }
      // Restores an unsent draft and puts the cursor at its end.
      if (!TextUtils.isEmpty(inputText) && !inputText.equals("")) {
         editText.setText(inputText);
         editText.setSelection(inputText.length());
      }
      // Saves every edit to inputText, so closing the popup without confirming keeps the draft for
      // the next open.
      editText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputText = s.toString();
         }

         @Override
         public void afterTextChanged(Editable editable) {

         }
      });
      if (!TextUtils.isEmpty("")) {
         editText.setText("");
         editText.setSelection(0);
      }
      // Full-width popup sized to its content, shown at the bottom of the activity's decor view.
      popupWindow = new PopupWindow(view,
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT);
      // Focusable so the EditText inside can receive keyboard input.
      popupWindow.setFocusable(true);

      PaintDrawable paintDrawable = new PaintDrawable();
      popupWindow.setBackgroundDrawable(paintDrawable);
      // ADJUST_RESIZE lets the window resize for the keyboard so the input stays visible above it.
      popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      View contentView = getActivity().getWindow().getDecorView();
      popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
      confirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            String replyContent = editText.getText().toString();
            // Whitespace-only text is not sent, but the popup still closes and the draft is
            // cleared.
            if (!TextUtils.isEmpty(replyContent.trim())) {
               sendComment(replyContent, fid);
            }
            popupWindow.dismiss();
            inputText = "";
         }
      });
      // Toggles the soft keyboard right after the popup is shown so typing can start at once.
      InputMethodManager inputMethodManager = (InputMethodManager)
         getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
   }

   /**
    * Posts the text as JSON with targetId and replyId, and inserts the comment returned by the
    * server into commentAdapter. No error callback is overridden, so a failed post shows nothing.
    */
   private void sendComment(String content, int replyId) {
      OkGo.<String>post(HttpUrl.addExperienceCommentUrl).tag(uuid)
         .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, targetId, replyId, 1)))
         .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               Log.i(logTag, "onSuccess: " + response.body());
               // The body is parsed as RealExpCommentData1. A null data field means no toast and
               // no insert.
               RealExpCommentData.DataBean comment = GsonUtil.fromJson(response.body(), RealExpCommentData1.class).getData();
               if (comment != null) {
                  showToast("留言成功");
                  // Inserts just below the header row when one is present, otherwise at index 0.
                  commentAdapter.insert(comment, haveTop && commentAdapter.getData().size() > 0 ? 1 : 0);
               }
            }
         });

   }

   /**
    * Runs on the main thread. A row is removed only when the event's position is in range and the
    * row there still has the event's comment id, so a stale position pointing at a different row
    * is ignored. When the last row goes, the empty-state view is shown.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void delComment(DelCommentEvent event) {
      Log.i(logTag, "delComment: " + event.getCommentId());
      if (commentAdapter != null && commentAdapter.getData() != null
         && event.getPosition() != -1
         && event.getPosition() < commentAdapter.getData().size()) {
         if (commentAdapter.getData().get(event.getPosition()).getId() == event.getCommentId()) {
            commentAdapter.remove(event.getPosition());
            if (commentAdapter.getData().size() == 0) {
               optimumRv.setVisibility(View.GONE);
               noData.setVisibility(View.VISIBLE);
            }
         }
      }
   }
}
