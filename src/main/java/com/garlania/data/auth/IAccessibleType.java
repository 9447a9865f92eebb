package com.garlania.data.auth;

//Маркер для объекта имеющего систему доступа
public interface IAccessibleType {
}
