/*
 * Lets a team edit its profile: name, founding date, district, age bracket, activity area, logo
 * and up to eight photos. setUpView fills the views from the HomeData passed in the "homedata"
 * extra and starts the district list request. onClickEvent then sends each tap to a dialog, to the
 * EditPage screen or to the image picker. The shared field flag records which image target the
 * current pick, upload or delete belongs to (5 for the logo, 6 to 13 for photos 1 to 8), and
 * onActivityResult and the network callbacks read it back. Image changes are uploaded at once,
 * while text fields are sent only when the finish action calls saveInfomation, which closes the
 * screen on success.
 */
package com.elnovex.footballgame.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.HomeData;
import com.elnovex.footballgame.bean.PhotoBean;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PathUtil;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.SharedPrefsUtil;
import com.elnovex.footballgame.util.TakePhotoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overridden hooks set up the header, layout, views and listeners. Every listener registered
 * here is this activity, so all taps arrive in onClickEvent and are told apart by view id.
 */
public class EditInfoTeam extends BaseActivity{
	/**
	 *   编辑球队个人信息
	 **/
	private ImageView iv_up_1,iv_up_2,iv_up_3,iv_up_4,iv_up_5,iv_up_6,iv_up_7,iv_up_8;
	/**
	 * Despite their names these are clickable rows: qianming opens the date picker, captain the
	 * district list, teamName the name editor and area the activity-area editor.
	 */
	private RelativeLayout tv_team_qianming,tv_team_captain,tv_team_teamName,layout_team_area;
	private RelativeLayout layout_team_average;
	/**
	 * tv_team_name and tv_team_area are read back by the finish handler. The district shown in
	 * tv_team_city is not read back; its id travels in team_location instead.
	 */
	private TextView tv_team_name,tv_team_city,tv_team_area,tv_team_average;
	/**
	 * Holds the founding date as "yyyy-MM-dd". The finish handler slices it by character position,
	 * so this format must stay fixed.
	 */
	private EditText  et_team_chengli;
	private CircleImageView iv_header;
	/**
	 * Request codes passed to EditPage through the "intent" extra and matched in onActivityResult.
	 * They must differ from the image result codes 17, 18 and 19.
	 */
	private static final int REQUEST_CODE_TEAMNAME = 1; // 球队名称
	public static final int REQUEST_CODE_AREA = 2; // 更改活动地点
	/**
	 * The image target chosen by the last tap: 5 is the logo, 6 to 13 are photo slots 1 to 8, and
	 * 0 means none yet. It stays set after the picker returns so that results and server callbacks
	 * know which view to update.
	 */
	private int flag=0;
	private List<PhotoBean> photoBeans;
	private HomeData homeData;
	private String tag="";
	/**
	 * Id handed to showDialog(int) and matched in onCreateDialog. It shares the number 1 with
	 * REQUEST_CODE_TEAMNAME, which is harmless because dialog ids and request codes are separate
	 * spaces.
	 */
	public static final int DATE_DIALOG=1;
	/**
	 * Filled together by getLocation from the same JSON array, so index i of areas (display name)
	 * and of locations (area id) is the same district. Both stay null until that request succeeds.
	 */
	private ArrayList<String> areas;
	private ArrayList<String> locations;
	/**
	 * Area id sent as "location" on save. It starts as the team's current value and is replaced
	 * when a district is picked.
	 */
	private String team_location="";
	/**
	 * Age bracket code 1 to 8 sent as avg_age. It equals the chosen index in R.array.average plus
	 * one.
	 */
	private int avgAge=1;
	/**
	 * Read once, when the activity object is constructed. Every request in this class sends it as
	 * team_token.
	 */
	private String token=PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("球队");
		tv_head_right.setVisibility(View.GONE);
		// The right side of the header shows the finish action, which onClickEvent handles as
		// tv_head_right_finish.
		tv_head_right_finish.setVisibility(View.VISIBLE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_editinfo_team);
	}
	
	@Override
	protected void findViewById() {
		iv_header=(CircleImageView)this.findViewById(R.id.iv_default_header);
		iv_up_1=(ImageView)this.findViewById(R.id.iv_up_1);
		iv_up_2=(ImageView)this.findViewById(R.id.iv_up_2);
		iv_up_3=(ImageView)this.findViewById(R.id.iv_up_3);
		iv_up_4=(ImageView)this.findViewById(R.id.iv_up_4);
		iv_up_5=(ImageView)this.findViewById(R.id.iv_up_5);
		iv_up_6=(ImageView)this.findViewById(R.id.iv_up_6);
		iv_up_7=(ImageView)this.findViewById(R.id.iv_up_7);
		iv_up_8=(ImageView)this.findViewById(R.id.iv_up_8);
		tv_team_qianming=(RelativeLayout)this.findViewById(R.id.tv_edit_team_qianming);
		tv_team_name=(TextView)this.findViewById(R.id.tv_edit_teamname);
		tv_team_teamName=(RelativeLayout)this.findViewById(R.id.tv_edit_team_nickname);
		et_team_chengli=(EditText)this.findViewById(R.id.et_edit_team_chengli);
		tv_team_captain=(RelativeLayout)this.findViewById(R.id.tv_edit_team_captaion);
		tv_team_city=(TextView)this.findViewById(R.id.tv_edit_team_city);
		tv_team_area=(TextView)this.findViewById(R.id.tv_edit_team_area);
		tv_team_average=(TextView)this.findViewById(R.id.tv_edit_team_average);
		layout_team_area=(RelativeLayout)this.findViewById(R.id.layout_edit_team_area);
		layout_team_average=(RelativeLayout)this.findViewById(R.id.layout_edit_team_average);
	}

	@Override
	protected void setUpView() {
		 // Started before the extras are read, so the district list can arrive while the form is
		 // being filled. The result lands asynchronously in areas and locations.
		 getLocation();
		 homeData=(HomeData)getIntent().getSerializableExtra("homedata");
	     // Without the extra, every field keeps its layout default and avgAge stays 1.
	     if(homeData !=null){
	    	 team_location=homeData.getLocation();
	    	 // The server sends the bracket as a string code; for example "3" gives avgAge 3 and
	    	 // the label 21-25岁. A code outside 1 to 8 leaves the layout text unchanged.
	    	 avgAge=Integer.valueOf(homeData.getAvg_age());
	    	 if(avgAge==1){
		    	 tv_team_average.setText("11-15岁");
		     }else if(avgAge==2){
		    	 tv_team_average.setText("16-20岁");
		     }else if(avgAge==3){
		    	 tv_team_average.setText("21-25岁");
		     }else if(avgAge==4){
		    	 tv_team_average.setText("26-30岁");
		     }else if(avgAge==5){
		    	 tv_team_average.setText("31-35岁");
		     }else if(avgAge==6){
		    	 tv_team_average.setText("36-40岁");
		     }else if(avgAge==7){
		    	 tv_team_average.setText("41-45岁");
		     }else if(avgAge==8){
		    	 tv_team_average.setText("45-50岁");
		     }
	    	 tv_team_name.setText(homeData.getName());
	    	 tv_team_city.setText(homeData.getCity());//获取所在城区 location
	    	 tv_team_area.setText(homeData.getActive_area());
	    	 // found_time arrives in seconds, and multiplying by 1000 gives the milliseconds
	    	 // FormatTextUtil expects; for example 1420070400 becomes 1420070400000.
	    	 long time=Long.valueOf(homeData.getFound_time())*1000L;
	    	 et_team_chengli.setText(FormatTextUtil.dateFormat(time));
	    	 // An empty logo path shows the placeholder at once. Otherwise the logo is fetched at
	    	 // 100 by 100, and the placeholder is used only if the loaded bitmap comes back null.
	    	 if(homeData.getLogo().length()!=0){
				 ImageSize mImageSize=new ImageSize(100, 100);
				 MyApplication.imageLoader.loadImage("http://api.example" + homeData.getLogo(), mImageSize, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if(loadedImage !=null){
							iv_header.setImageBitmap(loadedImage);
						}else{
							Bitmap bitmap=MyBitmapUtils.readBitMap(mContext, R.drawable.placeholder);
							iv_header.setImageBitmap(bitmap);
						}
					}
				});
			}else{
				Bitmap bitmap=MyBitmapUtils.readBitMap(mContext, R.drawable.placeholder);
				iv_header.setImageBitmap(bitmap);
			}
	    	 // Photo index i maps to slot view i+1. A slot is made visible only when the team has
	    	 // a photo for it.
	    	 final ArrayList<ImageView> imageList=new ArrayList<ImageView>();
			 imageList.clear();
			 imageList.add(iv_up_1);
			 imageList.add(iv_up_2);
			 imageList.add(iv_up_3);
			 imageList.add(iv_up_4);
			 imageList.add(iv_up_5);
			 imageList.add(iv_up_6);
			 imageList.add(iv_up_7);
			 imageList.add(iv_up_8);
			 ImageSize mImageSize=new ImageSize(100, 100);
			 int size=homeData.getPhoto().size();
			 for (int i = 0; i < size; i++) {
				final ImageView imageView=imageList.get(i);
				imageView.setVisibility(View.VISIBLE);
				// Each callback captures its own imageView, so results arriving out of order still
				// land in the right slot. A null bitmap shows the add-photo image instead.
				MyApplication.imageLoader.loadImage("http://api.example" + homeData.getPhoto().get(i).getFilename(), mImageSize, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if(loadedImage !=null){
							imageView.setImageBitmap(loadedImage);
						}else{
							Bitmap bitmap=MyBitmapUtils.readBitMap(mContext, R.drawable.add_photo);
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
	     }
	}

	@Override
	protected void setListener() {
		iv_header.setOnClickListener(this);
		iv_up_1.setOnClickListener(this);
		iv_up_2.setOnClickListener(this);
		iv_up_3.setOnClickListener(this);
		iv_up_4.setOnClickListener(this);
		iv_up_5.setOnClickListener(this);
		iv_up_6.setOnClickListener(this);
		iv_up_7.setOnClickListener(this);
		iv_up_8.setOnClickListener(this);
		tv_team_qianming.setOnClickListener(this);
		tv_team_captain.setOnClickListener(this);
		tv_team_teamName.setOnClickListener(this);
		layout_team_area.setOnClickListener(this);
		layout_team_average.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// A single Intent shared by the branches that open EditPage; the other branches ignore it.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.tv_head_right_finish:
			String teamname=tv_team_name.getText().toString().trim();
			String chenglitime=et_team_chengli.getText().toString().trim();
			String active_area=tv_team_area.getText().toString().trim();
			// Fewer than ten characters means the field holds no full yyyy-MM-dd date, so nothing
			// is sent.
			if(chenglitime.length() < 10){
				MyToast.showToast(mContext, "请选择成立日期");
				break;
			}
			// Drops the dashes by position, so "2015-03-07" becomes "20150307".
			String time=chenglitime.substring(0, 4)+chenglitime.substring(5, 7)+chenglitime.subSequence(8, 10);
			// Name and activity area are read from the views, while district id and age code come
			// from the fields the dialogs set.
			saveInfomation(token, teamname, time, team_location, avgAge, active_area);
			break;
		case R.id.tv_edit_team_nickname: //球队昵称
			intent.setClass(mContext, EditPage.class);
			// EditPage receives the request code in the "intent" extra and returns its text in
			// "content".
			intent.putExtra("intent", REQUEST_CODE_TEAMNAME);
			startActivityForResult(intent, REQUEST_CODE_TEAMNAME);
			break;
		case R.id.tv_edit_team_qianming://选择成立日期
            showDialog(DATE_DIALOG);
			break;
		case R.id.tv_edit_team_captaion://更改所在城区
			// The district list is fetched asynchronously in setUpView. Until that request
			// succeeds with at least one entry, this tap does nothing.
			if(areas != null && areas.size() !=0){
				createDialog();
			}
			break;
		case R.id.layout_edit_team_average: //更改平均年龄
			showDialog();
			break;
		case R.id.layout_edit_team_area: //更改活动区域
			intent.setClass(mContext,EditPage.class);
			intent.putExtra("intent", REQUEST_CODE_AREA);
			startActivityForResult(intent, REQUEST_CODE_AREA);
			break;
		case R.id.iv_default_header:
			// flag must be set before setImage, because the dialog's actions and the results that
			// follow all read it. The path is where the camera writes, and the type is the object
			// id sent on delete.
			flag=5;
			setImage("请选择头像", headfile.getAbsolutePath(), "logo");
			break;
		case R.id.iv_up_1:
			flag=6;
			// Photo slot 1: camera output goes to photoFile1 and a delete sends object "1". The
			// other slots follow the same pattern, with flag equal to the slot number plus 5.
			setImage("请选择图片", photoFile1.getAbsolutePath(), "1");
			break;
		case R.id.iv_up_2:
			flag=7;
			setImage("请选择图片", photoFile2.getAbsolutePath(), "2");
			break;
		case R.id.iv_up_3:
			flag=8;
			setImage("请选择图片", photoFile3.getAbsolutePath(), "3");
			break;
		case R.id.iv_up_4:
			flag=9;
			setImage("请选择图片", photoFile4.getAbsolutePath(), "4");
			break;
		case R.id.iv_up_5:
			flag=10;
			setImage("请选择图片", photoFile5.getAbsolutePath(), "5");
			break;
		case R.id.iv_up_6:
			flag=11;
			setImage("请选择图片", photoFile6.getAbsolutePath(), "6");
			break;
		case R.id.iv_up_7:
			flag=12;
			setImage("请选择图片", photoFile7.getAbsolutePath(), "7");
			break;
		case R.id.iv_up_8:
			flag=13;
			setImage("请选择图片", photoFile8.getAbsolutePath(), "8");
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker opens on today's date, and onDateSet reuses the same Calendar to format the
		// chosen day. Dialogs created through onCreateDialog are cached by id, so later openings
		// reuse this picker.
		final Calendar calendar = Calendar.getInstance();  
        Dialog dialog=null;
        switch (id) {  
            case DATE_DIALOG:  
                DatePickerDialog.OnDateSetListener dateListener=new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
						// month arrives zero-based, as Calendar.set expects, so passing it
						// straight through keeps March as 2 internally and "03" in the text.
						calendar.set(year, month, dayOfMonth);
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						String dateTime = formatter.format(calendar.getTime());
						// The finish handler later reads the date from this text field.
						et_team_chengli.setText(dateTime);
					}
				};
				// 方法中的this参数指的是当前的Activity本身
				dialog = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;  
            default:  
                break;  
        }  
        return dialog;  
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results stop here, so every case below handles only RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (resultCode == RESULT_OK) {
			String content;
			switch (requestCode) {
			case REQUEST_CODE_TEAMNAME://球队名称
				// Text returned by EditPage under "content" only updates the view; it reaches the
				// server when the user taps finish.
				content = data.getStringExtra("content");
				tv_team_name.setText(content);
				break;
			case REQUEST_CODE_AREA://活动区域
				content = data.getStringExtra("content");
				tv_team_area.setText(content);
				break;
			// Camera result: the photo is already in the file that flag selected. The logo goes to
			// the cropper, which reports back with code 19, and photos are decoded and uploaded
			// directly.
			case 17://拍照
				if(flag==5){
					if(headfile.exists() && headfile.length()>0){
						 // This path names the same file as headfile, which is where the camera
						 // wrote.
						 TakePhotoUtil.startPhotoZoom(this, PathUtil.getImageCachePath()+"teamHeader.jpg", 19);
					}
				}else if(flag==6){
					if(photoFile1.exists() && photoFile1.length()>0){
						// inSampleSize 4 decodes at a quarter of the width and height, so
						// 4000x3000 becomes 1000x750 for the preview. The full-size file is still
						// what gets uploaded.
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile1);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							// The bitmap is shown only after the server accepts the file, and "1"
							// is the slot id sent with it.
							uploadPhoto(photoFile1,bitmap,"1");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==7){
					if(photoFile2.exists() && photoFile2.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile2);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile2,bitmap,"2");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==8){
					if(photoFile3.exists() && photoFile3.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile3);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile3,bitmap,"3");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==9){
					if(photoFile4.exists() && photoFile4.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile4);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile4,bitmap,"4");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==10){
					if(photoFile5.exists() && photoFile5.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile5);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile5,bitmap,"5");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==11){
					if(photoFile6.exists() && photoFile6.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile6);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile6,bitmap,"6");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==12){
					if(photoFile7.exists() && photoFile7.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile7);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile7,bitmap,"7");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if(flag==13){
					if(photoFile8.exists() && photoFile8.length()>0){
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in;
						try {
							in = new FileInputStream(photoFile8);
							byte[]buff=MyBitmapUtils.readStream(in);
							Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
							uploadPhoto(photoFile8,bitmap,"8");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			// Gallery result: the content Uri is resolved to a file path through the "_data"
			// column. If there is no row or no such column, filePath stays null and a toast is
			// shown instead.
			case 18://从相册中
				if(data!=null){
					Uri uri = data.getData();
					Cursor cursor = this.getContentResolver().query(uri, null, null, null, null); 
					int column = cursor.moveToFirst() ? cursor.getColumnIndex("_data") : -1;
					String filePath = column != -1 ? cursor.getString(column) : null;
					cursor.close();
					if(filePath == null){
						MyToast.showToast(mContext, "无法读取该图片");
						break;
					}
					File f =new File(filePath);
					try {
						BitmapFactory.Options option=new BitmapFactory.Options();
						option.inSampleSize=4;
						InputStream in = new FileInputStream(f);
						byte[]buff=MyBitmapUtils.readStream(in);
						Bitmap bitmap=BitmapFactory.decodeByteArray(buff, 0, buff.length, option);
						// A logo pick goes to the cropper first, while photo picks are uploaded
						// straight from the gallery file.
						if(flag==5){
							TakePhotoUtil.startPhotoZoom(this, f.getAbsolutePath(), 19);
						}else if(flag==6){			
							uploadPhoto(f, bitmap,"1");
						}else if(flag==7){
							uploadPhoto(f,bitmap,"2");
						}else if(flag==8){
							uploadPhoto(f,bitmap,"3");
						}else if(flag==9){
							uploadPhoto(f,bitmap,"4");
						}else if(flag==10){
							uploadPhoto(f, bitmap,"5");
						}else if(flag==11){
							uploadPhoto(f, bitmap,"6");
						}else if(flag==12){
							uploadPhoto(f, bitmap,"7");
						}else if(flag==13){
							uploadPhoto(f, bitmap,"8");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// Crop result: the cropped image arrives as a Bitmap in the "data" extra. It is
			// written over headfile as PNG before uploading, so the server receives the cropped
			// version.
			case 19://返回的截图
				if(data==null) return;
				Bundle extra=data.getExtras();
				if(extra!=null){
					Bitmap photo=extra.getParcelable("data");
					if(photo !=null){
						// Only the logo goes through cropping, so other flag values are ignored
						// here.
						if(flag==5){                  //头像的
							try {
								 FileOutputStream out = new FileOutputStream(headfile);
								 photo.compress(Bitmap.CompressFormat.PNG, 100, out);
								 out.close();
								 uploadLogo(headfile,photo);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}else{
					   return;
					}
				}
				break;
			default:
				break;
			}

		}
		// Reached only for RESULT_OK results that did not return early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 *修改队徽
	 **/
	private void uploadLogo(File file,final Bitmap bitmap){
		// The progress dialog opened here is closed in both callbacks; in onSuccess the close runs
		// after the JSON parse, even when parsing throws.
		showProgressDialog("正在上传");
	    RequestParams params=new RequestParams();
		params.addBodyParameter("team_token", token);
		// The file itself is sent as a multipart body part named logo.
		params.addBodyParameter("logo", file);
		HttpUtils httpUtils=new HttpUtils();
		// Gives the logo upload a 60-second timeout; the other requests in this class keep the
		// HttpUtils default.
		httpUtils.configTimeout(60000);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/upload2", params, new RequestCallBack<String>() {
					
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object=new JSONObject(responseInfo.result);
					String msg=object.getString("msg");
					// The server reports success with msg "succ", and any other msg is shown to
					// the user. The header shows the new bitmap only after success.
					if(msg.equals("succ")){
						MyToast.showToast(mContext, "上传成功");
						iv_header.setImageBitmap(bitmap);
					}else{
						MyToast.showToast(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				closeProgressDialog();
			}
					
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.showToast(mContext, arg1);
				closeProgressDialog();
			}
		});	
	}
	
	/**
	 * Offers three actions from R.array.upimage by position: 0 opens the gallery (result 18), 1
	 * opens the camera writing into path (result 17), and 2 deletes on the server using type. The
	 * order of that array must match these cases.
	 */
	private void setImage(String msg,final String path, final String type){
		AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		dialog.setTitle(msg);
		dialog.setItems(R.array.upimage, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				switch (which) {
				case 0:
					TakePhotoUtil.photoFromAlbum(EditInfoTeam.this, 18);
					break;
				case 1:
					TakePhotoUtil.takePhotoByCamera(EditInfoTeam.this, path, 17);
					break;
				case 2:
					deleteData(type);
					break;
				default:
					dialogInterface.dismiss();
					break;
				}
			}
		});
		dialog.create().show();
	}
	
	/**
	 * 删除图片
	 **/
	private void deleteData(String type){
		// type is "logo" or a slot number "1" to "8", and it is sent as object.
		showProgressDialog("正在删除");
		RequestParams params=new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("object", type);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/photodel2", params, new RequestCallBack<String>() {
					
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object=new JSONObject(responseInfo.result);
					String msg=object.getString("msg");
					if(msg.equals("succ")){
						MyToast.showToast(mContext, "删除成功");
						// flag is read when the response arrives, so the reset follows the target
						// of the last tap. The logo returns to the placeholder and a photo slot
						// returns to add_photo.
						if(flag==5){
							iv_header.setImageResource(R.drawable.placeholder);
						}else if(flag==6){
							iv_up_1.setImageResource(R.drawable.add_photo);
						}else if(flag==7){
							iv_up_2.setImageResource(R.drawable.add_photo);
						}else if(flag==8){
							iv_up_3.setImageResource(R.drawable.add_photo);
						}else if(flag==9){
							iv_up_4.setImageResource(R.drawable.add_photo);
						}else if(flag==10){
							iv_up_5.setImageResource(R.drawable.add_photo);
						}else if(flag==11){
							iv_up_6.setImageResource(R.drawable.add_photo);
						}else if(flag==12){
							iv_up_7.setImageResource(R.drawable.add_photo);
						}else if(flag==13){
							iv_up_8.setImageResource(R.drawable.add_photo);
						}
					}else{
						MyToast.showToast(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				closeProgressDialog();
			}
					
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A failed delete only closes the progress dialog and shows no message.
				closeProgressDialog();
			}
		});
	}
	/**
	 * Uses the same upload endpoint as uploadLogo, but sends the file as photo together with the
	 * slot id in object.
	 */
	private void uploadPhoto(File file,final Bitmap bitmap,String object){
		showProgressDialog("正在上传");
		RequestParams params=new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("photo", file);
		params.addBodyParameter("object", object);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/upload2", params, new RequestCallBack<String>() {
					
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object=new JSONObject(responseInfo.result);
					String msg=object.getString("msg");
					if(msg.equals("succ")){
						MyToast.showToast(mContext, "上传成功");
						// The view to update is chosen from flag at response time. Flag 5 has no
						// case here because the logo is uploaded through uploadLogo.
						if(flag==6){
							iv_up_1.setImageBitmap(bitmap);
						}else if(flag==7){
							iv_up_2.setImageBitmap(bitmap);
						}else if(flag==8){
							iv_up_3.setImageBitmap(bitmap);
						}else if(flag==9){
							iv_up_4.setImageBitmap(bitmap);
						}else if(flag==10){
							iv_up_5.setImageBitmap(bitmap);
						}else if(flag==11){
							iv_up_6.setImageBitmap(bitmap);
						}else if(flag==12){
							iv_up_7.setImageBitmap(bitmap);
						}else if(flag==13){
							iv_up_8.setImageBitmap(bitmap);
						}
					}else{
						MyToast.showToast(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				closeProgressDialog();
			}
					
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.showToast(mContext, arg1);
				closeProgressDialog();
			}
		});
	}
	
	/**
	 * Sends the whole form in one request: found_time is the yyyyMMdd string and avg_age is the
	 * bracket code as text.
	 */
	private void saveInfomation(final String token,final String name,final String time,final String location,int average,final String area){
		showProgressDialog("正在上传");
	    RequestParams params=new RequestParams();
		params.addBodyParameter("team_token",token);
		params.addBodyParameter("name", name);
		params.addBodyParameter("found_time", time);
		params.addBodyParameter("location", location);
		params.addBodyParameter("avg_age", String.valueOf(average));
		params.addBodyParameter("active_area", area);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/edit2", params, new RequestCallBack<String>() {
			       
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object=new JSONObject(responseInfo.result);
							String msg=object.getString("msg");
							if(msg.equals("succ")){
								// On success the new name and area id are also stored in
								// preferences and the screen closes. Any other msg is shown, and
								// the screen stays open.
								PreferenceUtil.saveString(MyApplication.Teamname, name);
								PreferenceUtil.saveString(MyApplication.Location_id, location);
								MyToast.showToast(mContext, "更新成功");
								finish();
							}else{
								MyToast.showToast(mContext, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						closeProgressDialog();
					}
			       
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.showToast(mContext, arg1);
						closeProgressDialog();
					}
		});
	}
	
	/**
	 * 获取城市位置
	 **/
	private void getLocation(){
		HttpUtils httpUtils=new HttpUtils();
		// The lists are filled only when msg is "succ". A failure is silently ignored, leaving
		// both lists null so the district row stays inert.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/player/area", new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject jsonObject=new JSONObject(responseInfo.result);
					String msg=jsonObject.getString("msg");
					if(msg.equals("succ")){
						areas=new ArrayList<String>();
						locations=new ArrayList<String>();
						JSONArray array=jsonObject.getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject object=array.getJSONObject(i);
							// name_zh is the text shown in the dialog, and area_id is the value
							// sent on save.
							String name=object.getString("name_zh");
							String area_id=object.getString("area_id");
							locations.add(area_id);
							areas.add(name);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}
	
	/**
	 * 选择所在城市
	 **/
	private void createDialog(){
		// The lists are copied into arrays for setSingleChoiceItems, and both arrays share
		// indexes.
		final String [] strings=new String[areas.size()];
	    final String [] ids=new String[locations.size()];
		// Preselects the index saved by the last pick under "_id" in shared preferences, which
		// persists across screens. It is 0 when nothing has been saved.
		int checkItem=SharedPrefsUtil.getValue(this, "_id",0);
		for(int i=0;i<strings.length;i++){
			 strings[i]=areas.get(i);
		}
		for(int i=0;i<ids.length;i++){
			 ids[i]=locations.get(i);
		}
		AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		dialog.setTitle("请选择城市");
		dialog.setSingleChoiceItems(strings, checkItem, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Saves the choice under "_city" and "_id", shows the name, and stores the
				// matching id for the next save.
				SharedPrefsUtil.putValue(EditInfoTeam.this, "_city", strings[which]);
		        SharedPrefsUtil.putValue(EditInfoTeam.this, "_id", which);
		        tv_team_city.setText(strings[which]);
		        team_location=ids[which];
				dialogInterface.dismiss();
			}
		});
		dialog.create().show();
	}
	
    /**
     * Works like the district dialog: the saved "average_id" index preselects a bracket, and a
     * pick sets avgAge to index plus one, so the third entry (index 2) gives 3.
     */
    private void showDialog(){
    	final String [] averages=getResources().getStringArray(R.array.average);
    	int checkItem=SharedPrefsUtil.getValue(this, "average_id",0);
    	AlertDialog.Builder dialog=new AlertDialog.Builder(this);
    	dialog.setTitle("请选择年龄段");
    	dialog.setSingleChoiceItems(averages, checkItem, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				SharedPrefsUtil.putValue(EditInfoTeam.this, "average", averages[which]);
				SharedPrefsUtil.putValue(EditInfoTeam.this, "average_id", which);
				tv_team_average.setText(averages[which]);
				avgAge=which+1;
				dialogInterface.dismiss();
			}
		});
    	dialog.create().show();
    }
    /**
     * Fixed cache paths that the camera writes into and uploads read from. Because the paths are
     * fixed, a new capture for a slot overwrites the previous file.
     */
    File headfile=new File(PathUtil.getImageCachePath()+"teamHeader.jpg");
    File bgfile=new File(PathUtil.getImageCachePath()+"teambg.jpg");
	File photoFile1=new File(PathUtil.getImageCachePath()+"photo_1.jpg");
	File photoFile2=new File(PathUtil.getImageCachePath()+"photo_2.jpg");
	File photoFile3=new File(PathUtil.getImageCachePath()+"photo_3.jpg");
	File photoFile4=new File(PathUtil.getImageCachePath()+"photo_4.jpg");
	File photoFile5=new File(PathUtil.getImageCachePath()+"photo_5.jpg");
	File photoFile6=new File(PathUtil.getImageCachePath()+"photo_6.jpg");
	File photoFile7=new File(PathUtil.getImageCachePath()+"photo_7.jpg");
	File photoFile8=new File(PathUtil.getImageCachePath()+"photo_8.jpg");

}
