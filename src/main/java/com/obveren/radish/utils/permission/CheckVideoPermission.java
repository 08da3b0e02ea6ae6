/*
 * Probes camera and microphone access by opening the back camera and then configuring and
 * preparing a MediaRecorder, releasing each resource straight afterwards. initMedia is the entry
 * point: it builds an output path under FileUtil.projectPath, then calls initCamera, which opens,
 * previews, unlocks and frees the camera. Finally it prepares an H.264/AAC 3GP recorder at
 * 320x240. All state is static, so every caller shares the same camera and recorder fields, and
 * failures are only printed.
 */
package com.obveren.radish.utils.permission;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.io.IOException;

import me.pingwei.rookielib.utils.FileUtil;

public class CheckVideoPermission {

	private static Camera camera;
	private static MediaRecorder mediarecorder;
	private static int mWidth;
	private static int mHeight;
	private static String file = "";
	public final static int STATE_NO_PERMISSION = -2;
	public final static int STATE_RECORDING = -1;
	public final static int STATE_SUCCESS = 1;
	public static void initMedia() {
		mWidth = 320;
		mHeight = 240;
		//录制视频的参数配置
		file = FileUtil.projectPath + System.currentTimeMillis() + ".3gp";
		try {
			initCamera();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediarecorder = new MediaRecorder();
		mediarecorder.reset();
		if (camera != null)
			mediarecorder.setCamera(camera);
		//从相机采集视频
		mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		//从麦克采集音频信息
		mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		//设置保存视频的格式
		mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		//设置声音编码格式
		mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		//设置图像编码格式
		mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		//设置分辨率
		mediarecorder.setVideoSize(mWidth, mHeight);
		//设置码率和帧数(每秒15帧)
		mediarecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
		mediarecorder.setVideoFrameRate(15);
		//旋转90度
		mediarecorder.setOrientationHint(90);
		mediarecorder.setOutputFile(file);

		try {
			//准备后立即释放
			mediarecorder.prepare();
			if (mediarecorder != null) {
				mediarecorder.release();
			}
			mediarecorder = null;
		} catch (IOException e) {
			e.printStackTrace();
			// The recorder is released on failure too, so a failed prepare does not keep holding
			// the camera or microphone.
			mediarecorder.release();
			mediarecorder = null;
		}
	}

	public static void initCamera() throws IOException {
		if (camera != null) {
			freeCameraResource();
		}
		try {
			// 无论是否有前置摄像头，都打开后置摄像头
			if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			} else if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			}
		} catch (Exception e) {
			e.printStackTrace();
			freeCameraResource();
		}
		// Either no camera matched or opening it failed, so there is nothing to preview or free.
		if (camera == null) {
			return;
		}
		camera.setDisplayOrientation(90);
		camera.startPreview();
		// unlock hands the camera over to another user such as MediaRecorder; freeCameraResource
		// then locks it again and releases it.
		camera.unlock();
		freeCameraResource();
	}

	/**
	 * 判断摄像头类型
	 *
	 * @param facing 前置或后置标识，0：后置；1：前置
	 *
	 * @return true：有这类摄像头
	 */
	private static boolean checkCameraFacing(final int facing) {
		// Checks every camera's info in turn; with zero cameras the loop never runs and false is
		// returned.
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, info);
			if (facing == info.facing) {
				return true;
			}
		}
		return false;
	}


	private static void freeCameraResource() {
		try {
			if (null != camera) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				// lock takes back the camera that initCamera unlocked, before it is released.
				camera.lock();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block clears the field even when stopping or releasing throws, so the
			// next initCamera call starts from a null camera.
			camera = null;
		}
	}

}
