/*
 * A SAX handler that builds a province, city and district tree from elements with those names.
 * startElement creates a fresh entity for each opening tag, and endElement attaches the finished
 * one to its parent: a district to the current city, a city to the current province, and a
 * province to the result list. Each closing tag goes to whichever parent was opened last, so
 * districts must sit inside cities and cities inside provinces. Element text is ignored, and only
 * the first two attributes are read.
 */
package com.velverix.zgby.util;

import com.velverix.zgby.beans.CityEntity;
import com.velverix.zgby.beans.DistrictEntity;
import com.velverix.zgby.beans.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML文件解析, 使用的是SAX机制
 */
public class XmlParserHandler extends DefaultHandler {
	/** 存储所有的解析对象 **/
	private List<ProvinceEntity> provinceList = new ArrayList<ProvinceEntity>();

	public XmlParserHandler() {

	}

	/**
	 * Returns the live list, not a copy. Parsing again with the same handler appends to it.
	 */
	public List<ProvinceEntity> getDataList() {
		return provinceList;
	}

	@Override
	public void startDocument() throws SAXException {
		// 文档开始时会触发这个方法
	}

	/**
	 * These fields share their type names and hold the entity currently being built at each level.
	 * They are replaced on every matching start tag.
	 */
	ProvinceEntity ProvinceEntity = new ProvinceEntity();
	CityEntity CityEntity = new CityEntity();
	DistrictEntity DistrictEntity = new DistrictEntity();

	@Override
	public void startElement(String uri, String localName, String qName,
							 Attributes attributes) throws SAXException {
		// 当遇到开始标记的时候，调用这个方法
		if (qName.equals("province")) {
			ProvinceEntity = new ProvinceEntity();
			// Name and id are read by position, index 0 then index 1, so attribute order in the
			// XML decides which value lands where. SAX returns null for an index that is out of
			// range.
			ProvinceEntity.setName(attributes.getValue(0));
			ProvinceEntity.setId(attributes.getValue(1));
			ProvinceEntity.setCityList(new ArrayList<CityEntity>());
		}else if (qName.equals("city")) {
			CityEntity = new CityEntity();
			CityEntity.setName(attributes.getValue(0));
			CityEntity.setId(attributes.getValue(1));
			CityEntity.setDistrictList(new ArrayList<DistrictEntity>());
		}else if (qName.equals("district")) {
			DistrictEntity = new DistrictEntity();
			DistrictEntity.setName(attributes.getValue(0));
			DistrictEntity.setId(attributes.getValue(1));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// 遇到结束标记的时候，会调用这个方法
		if (qName.equals("district")) {
			CityEntity.getDistrictList().add(DistrictEntity);
		}else if (qName.equals("city")) {
			ProvinceEntity.getCityList().add(CityEntity);
		}else if (qName.equals("province")){
			provinceList.add(ProvinceEntity);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// 这个是在遇到开始标签和结束标签中间的文本时调用的，也就是节点的值
	}

}
